/*
 * Renders the references grouping node: the superclass sets the label and selection colours, then
 * a shared folder icon replaces the default.
 */
package net.dratetor.ebase.fcg.ui.node;

import java.awt.Component;

import javax.swing.Icon;
import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellRenderer;

import net.dratetor.ebase.fcg.ui.resources.IconFactory;

/**
 * references节点的渲染器。
 */
public class RefsRenderer extends DefaultTreeCellRenderer {
    private static final long serialVersionUID = 1L;
    private static final Icon ICON = IconFactory.getIcon("Folder.gif");

    public Component getTreeCellRendererComponent(JTree tree, Object value, boolean sel,
            boolean expanded, boolean leaf, int row, boolean hasFocus) {
        super.getTreeCellRendererComponent(tree, value, sel, expanded, leaf, row, hasFocus);
        // Placed after super so the folder icon does not change between the expanded and collapsed
        // states.
        setIcon(ICON);
        return this;
    }
}
