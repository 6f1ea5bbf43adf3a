/*
 * A tree node for a group of tables. It is built with its user object and the flag true, and it
 * hands JTree one shared folder-icon renderer.
 */
package net.dratetor.ebase.fcg.ui.node;

import javax.swing.tree.TreeCellRenderer;

/**
 * 表分组节点，用户对象为TableSn，显示表代码按分隔符切分后的最后一段。
 */
public class TableGroupNode extends DefaultFcgTreeNode {
    private static final long serialVersionUID = 1L;
    /**
     * One renderer instance serves every group node, since a Swing renderer is reused for each
     * cell it paints.
     */
    private static TableGroupRenderer RENDERER = new TableGroupRenderer();

    /**
     * Constructs a new TableGroupNode
     * @param userObject 分组的TableSn
     */
    public TableGroupNode(Object userObject) {
        super(userObject, true);
    }

    public TreeCellRenderer getCellRenderer() {
        return RENDERER;
    }
}
