/*
 * Renders reference nodes with a fixed icon. For a RefNode, it also sets a tooltip with the
 * reference name taken from the node's user object.
 */
package net.dratetor.ebase.fcg.ui.node;

import java.awt.Component;

import javax.swing.Icon;
import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellRenderer;

import net.dratetor.ebase.fcg.metadata.Reference;
import net.dratetor.ebase.fcg.ui.resources.IconFactory;

/**
 * 参照节点的渲染器，提示为参照名。
 */
public class RefRenderer extends DefaultTreeCellRenderer {
    private static final long serialVersionUID = 1L;
    private static final Icon ICON = IconFactory.getIcon("Reference.gif");

    public Component getTreeCellRendererComponent(JTree tree, Object value, boolean sel,
            boolean expanded, boolean leaf, int row, boolean hasFocus) {
        super.getTreeCellRendererComponent(tree, value, sel, expanded, leaf, row, hasFocus);
        setIcon(ICON);
        // Values of other types skip the tooltip. The cast expects a RefNode's user object to be a
        // non-null Reference, or the name lookup fails.
        if (value instanceof RefNode) {
            Reference reference = (Reference) ((RefNode) value).getUserObject();
            // The tooltip carries the name, while the visible label is whatever the superclass
            // converted from the node.
            setToolTipText(reference.getName());
        }
        return this;
    }
}
