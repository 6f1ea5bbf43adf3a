/*
 * A tree node wrapping a User. Its label is the user code, falling back to the superclass text
 * when no user is attached, and it paints through a shared UserRenderer.
 */
package net.dratetor.ebase.fcg.ui.node;

import javax.swing.tree.TreeCellRenderer;

import net.dratetor.ebase.fcg.metadata.User;

/**
 * 用户节点，显示用户代码。
 */
public class UserNode extends DefaultFcgTreeNode {
    private static final long serialVersionUID = 1L;
    private static UserRenderer RENDERER = new UserRenderer();

    /**
     * Constructs a new UserNode
     * @param userObject 用户
     */
    public UserNode(Object userObject) {
        super(userObject, true);
    }

    public TreeCellRenderer getCellRenderer() {
        return RENDERER;
    }

    public String toString() {
        User user = (User) getUserObject();
        // Handles a node created with a null user object.
        if (user == null) {
            return super.toString();
        }
        // The code is shown as the label, and UserRenderer shows the user name as the tooltip.
        return user.getCode();
    }
}
