/*
 * Map editor for code-to-FCG tables: the value column gets the FCG-type combo box from MapEditor,
 * and the key column stays a default text editor.
 */
package net.dratetor.ebase.fcg.ui.properties.support;

import javax.swing.table.TableCellEditor;

/**
 * <p>Title       : Code2FcgMapEditor code->fcg转换表项的编辑器 </p>
 * <p>Description : 值是FCG数据类型，从项目的数据类型中选择 </p>
 */
public class Code2FcgMapEditor extends MapEditor {
    private static final long serialVersionUID = 1L;

    protected TableCellEditor getValueEditor() {
        return createFcgTypeEditor();
    }
}
