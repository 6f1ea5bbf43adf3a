/*
 * A type editor that shows the code but does not let it be changed. Everything else comes from
 * TypeEditor.
 */
package net.dratetor.ebase.fcg.ui.properties.support;

import net.dratetor.ebase.fcg.ui.properties.Property;
import net.dratetor.ebase.fcg.ui.properties.PropertyPanel;

/**
 * <p>Title       : ReadonlyTypeEditor 固定分类的编辑器 </p>
 * <p>Description : 代码不可修改，程序按路径查找这些分类 </p>
 */
public class ReadonlyTypeEditor extends TypeEditor {
    private static final long serialVersionUID = 1L;

    public void init(Property pProperty, PropertyPanel pPropertyPanel) {
        super.init(pProperty, pPropertyPanel);
        // Called after super.init, so it overrides whatever editability the base set up for the
        // code field.
        codeText.setEditable(false);
    }
}
