/*
 * Mutable holder filled in when a drag starts: setters record the tree node and its start
 * coordinates, and getTreeNode returns the node.
 */
package net.dratetor.ebase.fcg.ui;

import javax.swing.tree.TreeNode;

/**
 * 从项目树拖到图上的节点, 及拖动开始时树中的坐标.
 */
public class ExportNode {
    /**
     * px and py are tree coordinates, not diagram coordinates.
     */
    private int px;

    private int py;

    private TreeNode treeNode;

    public void setPx(int pPx) {
        px = pPx;
    }

    public void setPy(int pPy) {
        py = pPy;
    }

    public TreeNode getTreeNode() {
        return treeNode;
    }

    public void setTreeNode(TreeNode pTreeNode) {
        treeNode = pTreeNode;
    }
}
