/*
 * A container node built with no user object. It is always labelled with the literal users and
 * renders through one shared folder renderer.
 */
package net.dratetor.ebase.fcg.ui.node;

import javax.swing.tree.TreeCellRenderer;

/**
 * 实体模型下的用户节点，子节点由UserService构建。
 */
public class UsersNode extends DefaultFcgTreeNode {
    private static final long serialVersionUID = 1L;
    private static UsersRenderer RENDERER = new UsersRenderer();

    /**
     * Constructs a new UsersNode
     */
    public UsersNode() {
        super();
    }

    public TreeCellRenderer getCellRenderer() {
        return RENDERER;
    }

    /**
     * Fixed text, since there is no user object to derive a label from.
     */
    public String toString() {
        return "users";
    }
}
