package net.dratetor.ebase.fcg.ui.node;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.tree.TreeCellRenderer;

/**
 *
 * @interface 无
 *
 */
public class PackageNode extends DefaultFcgTreeNode {
	/**
	 * @uml.property  name="rENDERER"
	 */
	private static PackageRenderer RENDERER=new PackageRenderer();
	/**
	 * @uml.property  name="popupMenu"
	 */
	private JPopupMenu popupMenu=new JPopupMenu();
	/**
	 * Lives in this node's own menu, not the base menu.
	 */
	private JMenuItem generateCode=new JMenuItem("生成代码");
	/**
	 * Returns the popupMenu.
	 * @return JPopupMenu
	 */
	public JPopupMenu getPopupMenu() {
		// Overrides the base menu, so the default "no context menu" item is never shown for this
		// node.
		return popupMenu;
	}

	/**
	 * Constructs a new PackageNode
	 */
	public PackageNode() {
		super();

		// Each constructor adds the same item and listener to this instance's menu.
		popupMenu.add(generateCode);
		generateCode.addActionListener(
			new ActionListener(){
				 public void actionPerformed(ActionEvent e){
				 
				 }
			} 
		);
	}

	/**
	 * Constructs a new PackageNode
	 * @param userObject
	 */
	public PackageNode(Object userObject) {
		super(userObject, true);

		popupMenu.add(generateCode);
		generateCode.addActionListener(
			new ActionListener() {
				 public void actionPerformed(ActionEvent e){
				 
				 }
			} 
		);
	}

	/**
	 * Constructs a new PackageNode
	 * @param userObject
	 * @param allowsChildren
	 */
	public PackageNode(Object userObject, boolean allowsChildren) {
		super(userObject, allowsChildren);

		popupMenu.add(generateCode);
		generateCode.addActionListener(
			new ActionListener(){
				 public void actionPerformed(ActionEvent e){
				 
				 }
			} 
		);
	}

	/* (no JavaDoc)
	 * @see net.dratetor.ebase.fcg.ui.node.FcgTreeNode#getCellRenderer()
	 */
	public TreeCellRenderer getCellRenderer() {
		// One renderer instance is shared by all package nodes.
		return RENDERER;
	}

}
