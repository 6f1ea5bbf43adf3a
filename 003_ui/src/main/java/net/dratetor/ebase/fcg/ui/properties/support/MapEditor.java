/*
 * Edits MapData as a two-column key/value table. init makes sure the node has a MapData, fits the
 * column editors and fills the table. Unless the editor is read-only, it adds buttons to add and
 * remove rows. On OK, saveModify clears the MapData and writes back every row with a non-blank
 * key, in table order. Subclasses change three hooks: isReadonly, getKeyEditor and getValueEditor.
 * createFcgTypeEditor gives a combo box of the codes in the tree's //fcgTypes node.
 */
package net.dratetor.ebase.fcg.ui.properties.support;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Iterator;
import java.util.Map;

import javax.swing.DefaultCellEditor;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellEditor;

import net.dratetor.ebase.fcg.ui.properties.Property;
import net.dratetor.ebase.fcg.ui.properties.PropertyEditor;
import net.dratetor.ebase.fcg.ui.properties.PropertyPanel;

/**
 * <p>Title       : MapEditor Map项的编辑器 </p>
 * <p>Description : 以键、值两列的表格编辑<code>MapData</code>，可以增加、删除K-V对 </p>
 */
public class MapEditor extends EditorPanel implements PropertyEditor {
    private static final long serialVersionUID = 1L;

    /**
     * Protected, so subclasses can reach the rows directly.
     */
    protected DefaultTableModel tableModel = new DefaultTableModel(new Object[] {"键", "值"}, 0) {
        private static final long serialVersionUID = 1L;

        // In a read-only editor the keys are fixed; only the values can be changed.
        public boolean isCellEditable(int pRow, int pColumn) {
            // When isReadonly is true only column 1 is editable. When it is false both columns
            // are.
            return pColumn == 1 || !isReadonly();
        }
    };

    protected JTable table = new JTable(tableModel);

    public Container getEditor() {
        return this;
    }

    /**
     * Cancel does nothing, so only OK changes the MapData.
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

    /**
     * 只读时不能增加、删除K-V对，也不能修改键和代码
     */
    protected boolean isReadonly() {
        return false;
    }

    /**
     * 键列的编辑器，null为缺省的文本编辑器
     */
    protected TableCellEditor getKeyEditor() {
        return null;
    }

    /**
     * 值列的编辑器，null为缺省的文本编辑器
     */
    protected TableCellEditor getValueEditor() {
        return null;
    }

    /**
     * FCG数据类型的选择框编辑器，选项是所编辑属性树中//fcgTypes的类型代码，也可以输入
     */
    protected TableCellEditor createFcgTypeEditor() {
        JComboBox cmbFcgType = new JComboBox();
        // The combo box is editable, so a code not in the list can still be typed.
        cmbFcgType.setEditable(true);
        Property fcgTypes = propertyPanel.getProertyTree().getPropertyByPath("//fcgTypes");
        // If the node is missing or its data is not a Map, the combo box starts empty but still
        // accepts typed text.
        if (fcgTypes != null && fcgTypes.getData() instanceof Map) {
            Iterator codes = ((Map) fcgTypes.getData()).keySet().iterator();
            while (codes.hasNext()) {
                cmbFcgType.addItem(codes.next());
            }
        }
        return new DefaultCellEditor(cmbFcgType);
    }

    /**
     * Creates empty data on first open so saveModify can always cast the data and write into it.
     */
    public void init(Property pProperty, PropertyPanel pPropertyPanel) {
        super.init(pProperty, pPropertyPanel);
        MapData data = (MapData) property.getData();
        if (data == null) {
            data = new MapData();
            property.setData(data);
        }
        // The column editors are set after super.init, because createFcgTypeEditor uses the
        // property panel it sets up.
        table.getColumnModel().getColumn(0).setCellEditor(getKeyEditor());
        table.getColumnModel().getColumn(1).setCellEditor(getValueEditor());
        JPanel valuePanel = new JPanel(new BorderLayout());
        valuePanel.add(new JScrollPane(table), BorderLayout.CENTER);
        if (isReadonly()) {
            // A read-only editor gets no add or remove buttons, and the code text cannot be
            // changed.
            codeText.setEditable(false);
        } else {
            JPanel btnPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
            JButton addBtn = new JButton("增加");
            addBtn.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    stopEditing();
                    // A new row starts with a blank key and is left out on save unless a key is
                    // typed.
                    tableModel.addRow(new Object[] {"", ""});
                }
            });
            JButton removeBtn = new JButton("删除");
            removeBtn.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    stopEditing();
                    int[] rows = table.getSelectedRows();
                    // From the last selected row up, so the earlier indexes stay valid.
                    for (int i = rows.length - 1; i >= 0; i--) {
                        tableModel.removeRow(rows[i]);
                    }
                }
            });
            btnPanel.add(addBtn);
            btnPanel.add(removeBtn);
            valuePanel.add(btnPanel, BorderLayout.SOUTH);
        }
        // Fills the table from the node's own MapData, in the map's order.
        updateData(data);
        updateBodyPanel(valuePanel);
    }

    /**
     * 用指定的Map替换表格中的所有K-V对，按Map的顺序
     */
    protected void updateData(Map pMap) {
        // Ends any open edit first, so that edit cannot be written into a row that has been
        // replaced.
        stopEditing();
        tableModel.setRowCount(0);
        Iterator keys = pMap.keySet().iterator();
        while (keys.hasNext()) {
            Object key = keys.next();
            tableModel.addRow(new Object[] {key, pMap.get(key)});
        }
    }

    /**
     * A value still in the cell editor is taken over before the table is read.
     */
    protected void stopEditing() {
        if (table.isEditing()) {
            table.getCellEditor().stopCellEditing();
        }
    }

    /**
     * Writes the rows into the MapData in table order. Rows with a blank key are left out.
     */
    protected void saveModify() {
        super.saveModify();
        stopEditing();
        MapData data = (MapData) property.getData();
        // Clearing first means removed rows also disappear from the data.
        data.clear();
        for (int i = 0; i < tableModel.getRowCount(); i++) {
            // Keys are trimmed and values are not. With a duplicate key the later row's value wins
            // and the first position stays: rows (a,1), (b,2), (a,3) give {a=3, b=2}.
            String key = String.valueOf(tableModel.getValueAt(i, 0)).trim();
            if (key.length() == 0) {
                continue;
            }
            data.put(key, String.valueOf(tableModel.getValueAt(i, 1)));
        }
    }
}
