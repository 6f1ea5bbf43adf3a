/*
 * A tree node wrapping a Table. Its label is the table code, falling back to the superclass text
 * when no table is attached, and it draws through a shared TableRenderer.
 */
package net.dratetor.ebase.fcg.ui.node;

import javax.swing.tree.TreeCellRenderer;

import net.dratetor.ebase.fcg.metadata.Table;

/**
 * 表节点，子节点为字段。可拖到实体模型图上。
 */
public class TableNode extends DefaultFcgTreeNode {
    private static final long serialVersionUID = 1L;
    private static TableRenderer RENDERER = new TableRenderer();

    /**
     * Constructs a new TableNode
     * @param userObject 表
     */
    public TableNode(Object userObject) {
        super(userObject, true);
    }

    public TreeCellRenderer getCellRenderer() {
        return RENDERER;
    }

    /**
     * 显示表代码，与分组所用的代码一致
     */
    public String toString() {
        Table table = (Table) getUserObject();
        // Covers a node built with a null user object, where there is no code to show.
        if (table == null) {
            return super.toString();
        }
        // The code is the label, and TableRenderer puts the table name in the tooltip.
        return table.getCode();
    }
}
