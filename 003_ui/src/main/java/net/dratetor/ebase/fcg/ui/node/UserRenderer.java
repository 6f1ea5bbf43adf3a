/*
 * Renders user nodes with a fixed user icon. For a UserNode, it also sets a tooltip with the
 * user's name, complementing the code shown by UserNode as the label.
 */
package net.dratetor.ebase.fcg.ui.node;

import java.awt.Component;

import javax.swing.Icon;
import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellRenderer;

import net.dratetor.ebase.fcg.metadata.User;
import net.dratetor.ebase.fcg.ui.resources.IconFactory;

/**
 * 用户节点的渲染器，提示为用户名。
 */
public class UserRenderer extends DefaultTreeCellRenderer {
    private static final long serialVersionUID = 1L;
    private static final Icon ICON = IconFactory.getIcon("User.gif");

    public Component getTreeCellRendererComponent(JTree tree, Object value, boolean sel,
            boolean expanded, boolean leaf, int row, boolean hasFocus) {
        super.getTreeCellRendererComponent(tree, value, sel, expanded, leaf, row, hasFocus);
        setIcon(ICON);
        // Other values keep no tooltip from here. The cast expects the node's user object to be a
        // non-null User, or getName cannot be called.
        if (value instanceof UserNode) {
            User user = (User) ((UserNode) value).getUserObject();
            setToolTipText(user.getName());
        }
        return this;
    }
}
