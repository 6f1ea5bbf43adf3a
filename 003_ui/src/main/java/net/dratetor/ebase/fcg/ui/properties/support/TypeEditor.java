/*
 * Serves as the property editor for a type, with the panel itself as the editing component. OK
 * saves the panel's changes through saveModify. Cancel and the activation hooks do nothing, and
 * leaving the editor is always allowed.
 */
package net.dratetor.ebase.fcg.ui.properties.support;

import java.awt.Container;

import net.dratetor.ebase.fcg.ui.properties.PropertyEditor;

/**
 * <p>Title       : TypeEditor 分类的编辑器 </p>
 * <p>Description : 只编辑代码、名称和备注 </p>
 */
public class TypeEditor extends EditorPanel implements PropertyEditor {
    private static final long serialVersionUID = 1L;

    public Container getEditor() {
        return this;
    }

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
}
