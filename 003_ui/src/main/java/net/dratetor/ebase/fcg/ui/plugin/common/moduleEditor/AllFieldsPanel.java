/*
 * Shows a module's full field list as a nine-column table. The fields are loaded once when the
 * panel is built, and the anonymous model reads its rows from them. Each cell edit updates the
 * Field and then store writes that field back into the module's _allFields attribute, so no
 * separate save step is needed. TITLES, CLASSES, the values array in getValueAt and the switch in
 * setValueAt all use the same column order.
 */
package net.dratetor.ebase.fcg.ui.plugin.common.moduleEditor;

import java.awt.BorderLayout;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;

import net.dratetor.ebase.fcg.metadata.ExtendedAttribute;
import net.dratetor.ebase.fcg.metadata.Module;
import net.dratetor.ebase.fcg.ui.plugin.common.Field;
import net.dratetor.ebase.fcg.ui.plugin.common.Fields;
import net.dratetor.ebase.fcg.ui.plugin.common.util.FieldsUtil;

/**
 * 模块所有字段的表格，字段名以外的单元格双击可以修改；修改立即写回模块的_allFields.
 */
public class AllFieldsPanel extends JPanel {
    private static final long serialVersionUID = 1L;

    private static final String[] TITLES = {"字段", "标题", "类型", "长度", "精度", "可空", "页面组件", "页面大小", "注释"};

    /**
     * Column classes let JTable use number editors for the Integer columns and a checkbox for the
     * Boolean column, which is why setValueAt can cast to Integer and Boolean.
     */
    private static final Class[] CLASSES = {String.class, String.class, String.class, Integer.class, Integer.class,
            Boolean.class, String.class, Integer.class, String.class};

    private Module module;

    private Fields fields;

    public AllFieldsPanel(Module pModule) {
        super(new BorderLayout());
        module = pModule;
        fields = FieldsUtil.getAllFields(pModule);
        JTable table = new JTable(new AbstractTableModel() {
            private static final long serialVersionUID = 1L;

            public int getRowCount() {
                return fields.size();
            }

            public int getColumnCount() {
                return TITLES.length;
            }

            public String getColumnName(int pColumn) {
                return TITLES[pColumn];
            }

            public Class getColumnClass(int pColumn) {
                return CLASSES[pColumn];
            }

            public boolean isCellEditable(int pRow, int pColumn) {
                // Only column 0, the field name, is read-only.
                return pColumn > 0;
            }

            public Object getValueAt(int pRow, int pColumn) {
                Field field = fields.get(pRow);
                // All nine values are built on every call and one is picked; column 3, for
                // example, returns the length as an Integer.
                Object[] values = {field.getName(), field.getTitle(), field.getFcgType(), new Integer(field.getLength()),
                        new Integer(field.getPrecision()), Boolean.valueOf(field.isNil()), field.getComponent(),
                        new Integer(field.getSize()), field.getComment()};
                return values[pColumn];
            }

            public void setValueAt(Object pValue, int pRow, int pColumn) {
                Field field = fields.get(pRow);
                // Column 0 never arrives here because it is not editable, and default handles
                // column 8, the comment.
                switch (pColumn) {
                    case 1: field.setTitle((String) pValue); break;
                    case 2: field.setFcgType((String) pValue); break;
                    case 3: field.setLength(((Integer) pValue).intValue()); break;
                    case 4: field.setPrecision(((Integer) pValue).intValue()); break;
                    case 5: field.setNil(((Boolean) pValue).booleanValue()); break;
                    case 6: field.setComponent((String) pValue); break;
                    case 7: field.setSize(((Integer) pValue).intValue()); break;
                    default: field.setComment((String) pValue);
                }
                // Writing back after every single edit keeps the module in step with the table.
                store(field);
            }
        });
        add(new JScrollPane(table), BorderLayout.CENTER);
    }

    /**
     * 替换_allFields中同名的字段，位置不变.
     */
    private void store(Field pField) {
        // The _allFields attribute is looked up on each store instead of being kept in a field.
        ExtendedAttribute allFieldsAttr = module.getExtendedAttributes().getExtendedAttribute("_allFields");
        allFieldsAttr.addExtendedAttribute(FieldsUtil.field2ExtendedAttributes(pField));
    }
}
