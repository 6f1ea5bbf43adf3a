/*
 * A tree node with a checkbox flag. Setting the flag spreads recursively through the whole
 * subtree, so checking a group checks every descendant at any depth.
 */
package net.dratetor.ebase.fcg.ui.panels;

import java.util.Enumeration;

import javax.swing.tree.DefaultMutableTreeNode;

/**
 * 带复选框的树节点.<br>
 * 选中或取消一个分组节点时，其下所有的节点(分组和生成器)随之选中或取消。
 */
public class CheckNode extends DefaultMutableTreeNode {

    private static final long serialVersionUID = 1L;

    //是否选中
    private boolean selected;

    public CheckNode(Object pUserObject, boolean pSelected) {
        super(pUserObject);
        this.selected = pSelected;
    }

    public boolean isSelected() {
        return selected;
    }

    /**
     * 设置选中状态，子节点随之改变.
     */
    public void setSelected(boolean pSelected) {
        this.selected = pSelected;
        // Each child must itself be a CheckNode or the cast fails. Only descendants change:
        // parents and siblings keep their flag, so a group can stay checked after one child is
        // unchecked.
        Enumeration e = children();
        while (e.hasMoreElements()) {
            ((CheckNode) e.nextElement()).setSelected(pSelected);
        }
    }
}
