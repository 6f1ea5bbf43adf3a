/*
 * Map editor for FCG-to-code tables: the key column gets the FCG-type combo box from MapEditor,
 * and the value column stays a default text editor.
 */
package net.dratetor.ebase.fcg.ui.properties.support;

import javax.swing.table.TableCellEditor;

/**
 * <p>Title       : Fcg2CodeMapEditor fcg->code转换表项的编辑器 </p>
 * <p>Description : 键是FCG数据类型，从项目的数据类型中选择 </p>
 */
public class Fcg2CodeMapEditor extends MapEditor {
    private static final long serialVersionUID = 1L;

    protected TableCellEditor getKeyEditor() {
        return createFcgTypeEditor();
    }
}
