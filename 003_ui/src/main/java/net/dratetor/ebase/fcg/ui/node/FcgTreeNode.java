package net.dratetor.ebase.fcg.ui.node;

import javax.swing.JPopupMenu;
import javax.swing.tree.MutableTreeNode;
import javax.swing.tree.TreeCellRenderer;

/**
 *
 * @interface 无
 *
 */
public interface FcgTreeNode extends MutableTreeNode {
	/**
	 * 点击时触发的动作
	 */
	public void onClick();
	/**
	 * 双击时触发的动作
	 */
	public void onDblClick();
	/**
	 * 获取弹出菜单
	 */
	public JPopupMenu getPopupMenu();
	/**
	 * 获取cell渲染器
	 */
	public TreeCellRenderer getCellRenderer();
}
