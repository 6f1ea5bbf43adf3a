/*
 * Tree renderer that keeps default rendering but always shows the icon given to its constructor in
 * place of the default one.
 */
package net.dratetor.ebase.fcg.ui.plugin.common.node;

import java.awt.Component;

import javax.swing.Icon;
import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellRenderer;

/**
 * 业务插件节点的渲染器，图标为插件自己的小图标。
 */
public class PluginNodeRenderer extends DefaultTreeCellRenderer {
    private static final long serialVersionUID = 1L;
    private Icon icon;

    public PluginNodeRenderer(Icon pIcon) {
        icon = pIcon;
    }

    public Component getTreeCellRendererComponent(JTree tree, Object value, boolean sel,
            boolean expanded, boolean leaf, int row, boolean hasFocus) {
        super.getTreeCellRendererComponent(tree, value, sel, expanded, leaf, row, hasFocus);
        // Set after super so that this icon replaces the default one.
        setIcon(icon);
        return this;
    }
}
