/*
 * A container node for tables. It is built with a user object and the flag true, it is always
 * labelled with the literal tables, and it renders through one shared folder renderer.
 */
package net.dratetor.ebase.fcg.ui.node;

import javax.swing.tree.TreeCellRenderer;

/**
 * 实体模型下的表节点，子节点为表分组和表（由TableService构建）。
 */
public class TablesNode extends DefaultFcgTreeNode {
    private static final long serialVersionUID = 1L;
    private static TablesRenderer RENDERER = new TablesRenderer();

    /**
     * Constructs a new TablesNode
     * @param userObject 实体模型
     */
    public TablesNode(Object userObject) {
        super(userObject, true);
    }

    public TreeCellRenderer getCellRenderer() {
        return RENDERER;
    }

    /**
     * Fixed label, whatever the user object holds.
     */
    public String toString() {
        return "tables";
    }
}
