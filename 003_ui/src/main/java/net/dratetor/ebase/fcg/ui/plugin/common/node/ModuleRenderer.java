/*
 * Tree renderer that always shows the logo icon and, for an unselected ModuleNode, colours the
 * text with the colour ModuleStatus gives for the module's fcg_module_flag value.
 */
package net.dratetor.ebase.fcg.ui.plugin.common.node;

import java.awt.Component;

import javax.swing.Icon;
import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellRenderer;

import net.dratetor.ebase.fcg.metadata.Module;
import net.dratetor.ebase.fcg.ui.plugin.common.util.ModuleStatus;
import net.dratetor.ebase.fcg.ui.resources.IconFactory;

/**
 * 模块节点的渲染器：未选中时文字颜色表示模块状态（fcg_module_flag，见{@link ModuleStatus}）。
 */
public class ModuleRenderer extends DefaultTreeCellRenderer {
    private static final long serialVersionUID = 1L;
    private static final Icon ICON = IconFactory.getIcon("Logo20.gif");

    public Component getTreeCellRendererComponent(JTree tree, Object value, boolean sel,
            boolean expanded, boolean leaf, int row, boolean hasFocus) {
        // super sets the text, the default colours and an icon first, and the lines after it
        // override the icon and colour.
        super.getTreeCellRendererComponent(tree, value, sel, expanded, leaf, row, hasFocus);
        setIcon(ICON);
        // Selected rows keep the default selection foreground; any value that is not a ModuleNode
        // keeps the default colour.
        if (!sel && value instanceof ModuleNode) {
            Module module = (Module) ((ModuleNode) value).getUserObject();
            setForeground(ModuleStatus.getColor(module.getExtendedAttributes().getStringValue("fcg_module_flag")));
        }
        return this;
    }
}
