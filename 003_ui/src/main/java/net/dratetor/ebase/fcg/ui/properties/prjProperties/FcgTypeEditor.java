/*
 * Edits the list of FCG data types as a ten-column table, one FcgType per row. init makes sure the
 * node has FcgTypesData, fills the table from its list and adds add and remove buttons. On OK,
 * saveModify rebuilds the list from the rows and replaces the node's data with a new FcgTypesData.
 * loadDefaultData swaps the rows for the types listed in FcgTypes.xml and keeps the settings of
 * types already in the table. Every read or rewrite of the rows first ends any cell edit, so a
 * value still in a cell editor is not lost.
 */
package net.dratetor.ebase.fcg.ui.properties.prjProperties;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

import net.dratetor.ebase.fcg.ui.properties.Property;
import net.dratetor.ebase.fcg.ui.properties.PropertyEditor;
import net.dratetor.ebase.fcg.ui.properties.PropertyPanel;
import net.dratetor.ebase.fcg.ui.properties.support.EditorPanel;

/**
 * <p>Title       : FcgTypeEditor 数据类型定义的编辑器 </p>
 * <p>Description : 每行一个<code>FcgType</code>，可以增加、删除 </p>
 */
public class FcgTypeEditor extends EditorPanel implements PropertyEditor {
    private static final long serialVersionUID = 1L;

    /**
     * The column order is shared by getColumnClass, addRow and getFcgTypes, which all address
     * cells by these indexes.
     */
    private static final Object[] COLUMNS = {"代码", "名称", "最小长度", "最大长度", "缺省长度", "可编辑长度",
        "最小精度", "最大精度", "缺省精度", "可编辑精度"};

    private DefaultTableModel tableModel = new DefaultTableModel(COLUMNS, 0) {
        private static final long serialVersionUID = 1L;

        // Typed columns give number and check box cell editors.
        public Class getColumnClass(int pColumn) {
            // Columns 0 and 1 are code and name. Columns 5 and 9 are the two editable flags, and
            // the other six are lengths and precisions.
            if (pColumn < 2) {
                return String.class;
            }
            if (pColumn == 5 || pColumn == 9) {
                return Boolean.class;
            }
            return Integer.class;
        }
    };

    private JTable table = new JTable(tableModel);

    public Container getEditor() {
        return this;
    }

    /**
     * Cancel does nothing, so only OK writes the table back to the node.
     */
    public void onOk() {
        saveModify();
    }

    public void onCancel() {
    }

    public void onActivted() {
    }

    public void onDeactivted() {
    }

    public boolean onDeactivting() {
        return true;
    }

    protected boolean isShowTopPanel() {
        return false;
    }

    protected boolean isShowLoadDefault() {
        return true;
    }

    /**
     * Creates empty data on first open so saveModify can always replace it.
     */
    public void init(Property pProperty, PropertyPanel pPropertyPanel) {
        super.init(pProperty, pPropertyPanel);
        // The cast assumes this editor is only mapped to nodes whose data is FcgTypesData or null.
        FcgTypesData data = (FcgTypesData) property.getData();
        if (data == null) {
            data = new FcgTypesData();
            property.setData(data);
        }
        updateData(data.getFcgTypeList());

        JButton addBtn = new JButton("增加");
        addBtn.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // Ends any open cell edit before the row count changes.
                stopEditing();
                // A new row shows the field values of a fresh FcgType. Its code cell is saved only
                // if it is not blank.
                addRow(new FcgType());
            }
        });
        JButton removeBtn = new JButton("删除");
        removeBtn.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                stopEditing();
                int[] rows = table.getSelectedRows();
                // Removing from the last selected row upward keeps the earlier indexes valid. With
                // rows {1, 3} selected, row 3 goes first; removing row 1 first would move the old
                // row 3 to index 2.
                for (int i = rows.length - 1; i >= 0; i--) {
                    tableModel.removeRow(rows[i]);
                }
            }
        });
        JPanel btnPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
        btnPanel.add(addBtn);
        btnPanel.add(removeBtn);

        // Turns off automatic column resizing, so the ten columns keep their widths and the scroll
        // pane scrolls them sideways.
        table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        JPanel valuePanel = new JPanel(new BorderLayout());
        valuePanel.add(new JScrollPane(table), BorderLayout.CENTER);
        valuePanel.add(btnPanel, BorderLayout.SOUTH);
        updateBodyPanel(valuePanel);
    }

    /**
     * Replaces every row with the given types, in list order.
     */
    private void updateData(List pFcgTypes) {
        stopEditing();
        tableModel.setRowCount(0);
        for (int i = 0; i < pFcgTypes.size(); i++) {
            addRow((FcgType) pFcgTypes.get(i));
        }
    }

    private void addRow(FcgType pFcgType) {
        // The cells are boxed into Integer and Boolean, matching getColumnClass, so the table's
        // typed renderers and editors apply to them.
        tableModel.addRow(new Object[] {pFcgType.getCode(), pFcgType.getName(),
            new Integer(pFcgType.getMinLen()), new Integer(pFcgType.getMaxLen()),
            new Integer(pFcgType.getDefaultLen()), Boolean.valueOf(pFcgType.isCanEditLen()),
            new Integer(pFcgType.getMinPrecision()), new Integer(pFcgType.getMaxPrecision()),
            new Integer(pFcgType.getDefaultPrecision()), Boolean.valueOf(pFcgType.isCanPrecision())});
    }

    /**
     * Reads the rows back into new FcgType objects. A code is trimmed before it is stored, but a
     * name is kept as typed.
     */
    private List getFcgTypes() {
        stopEditing();
        List result = new ArrayList();
        for (int i = 0; i < tableModel.getRowCount(); i++) {
            // A row without a code is left out; the code names the type's attribute.
            String code = (String) tableModel.getValueAt(i, 0);
            if (code == null || code.trim().length() == 0) {
                continue;
            }
            FcgType fcgType = new FcgType();
            fcgType.setCode(code.trim());
            fcgType.setName((String) tableModel.getValueAt(i, 1));
            // An empty number cell falls back to the value a fresh FcgType holds for that field.
            fcgType.setMinLen(intAt(i, 2, fcgType.getMinLen()));
            fcgType.setMaxLen(intAt(i, 3, fcgType.getMaxLen()));
            fcgType.setDefaultLen(intAt(i, 4, fcgType.getDefaultLen()));
            fcgType.setCanEditLen(((Boolean) tableModel.getValueAt(i, 5)).booleanValue());
            fcgType.setMinPrecision(intAt(i, 6, fcgType.getMinPrecision()));
            fcgType.setMaxPrecision(intAt(i, 7, fcgType.getMaxPrecision()));
            fcgType.setDefaultPrecision(intAt(i, 8, fcgType.getDefaultPrecision()));
            fcgType.setCanPrecision(((Boolean) tableModel.getValueAt(i, 9)).booleanValue());
            result.add(fcgType);
        }
        return result;
    }

    /**
     * Returns pDefault for a null cell, so a cleared number becomes the FcgType default instead of
     * failing the save.
     */
    private int intAt(int pRow, int pColumn, int pDefault) {
        Integer value = (Integer) tableModel.getValueAt(pRow, pColumn);
        return value == null ? pDefault : value.intValue();
    }

    /**
     * Commits any value still in the cell editor, so that value is read from the model.
     */
    private void stopEditing() {
        if (table.isEditing()) {
            table.getCellEditor().stopCellEditing();
        }
    }

    /**
     * Takes the types and names of FcgTypes.xml. A type already in the table keeps its length and
     * precision settings; types not in the file are dropped.
     */
    protected void loadDefaultData() {
        // The loaded map goes from type code to type name. The rows come out in the order the
        // map's keys iterate.
        Map defaultValue = KeyValuesLoader.getInstance().loader(
            "net/dratetor/ebase/fcg/ui/properties/prjProperties/FcgTypes.xml");
        // The current rows are read first, and read trimmed, so they can be matched by code
        // against the file.
        List oldTypes = getFcgTypes();
        List result = new ArrayList();
        Iterator codes = defaultValue.keySet().iterator();
        while (codes.hasNext()) {
            String code = (String) codes.next();
            FcgType fcgType = new FcgType();
            // The loop does not break, so when two rows share a code the later row wins.
            for (int i = 0; i < oldTypes.size(); i++) {
                if (code.equals(((FcgType) oldTypes.get(i)).getCode())) {
                    // Reusing the old object keeps its lengths, precisions and flags; only the
                    // code and name come from the file. Example: the table holds A with max length
                    // 10 and X, and the file lists A and B. The result is A with max length 10 and
                    // the file's name, plus B with defaults; X is dropped.
                    fcgType = (FcgType) oldTypes.get(i);
                }
            }
            fcgType.setCode(code);
            fcgType.setName((String) defaultValue.get(code));
            result.add(fcgType);
        }
        updateData(result);
    }

    /**
     * Replaces the data, so the code to name map of FcgTypesData stays in step with the list.
     */
    protected void saveModify() {
        // Replaces the data object instead of changing it in place, so FcgTypesData builds itself
        // from the new list.
        property.setData(new FcgTypesData(getFcgTypes()));
    }
}
