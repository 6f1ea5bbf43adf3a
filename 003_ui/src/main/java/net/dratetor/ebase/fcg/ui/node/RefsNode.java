package net.dratetor.ebase.fcg.ui.node;

import javax.swing.tree.TreeCellRenderer;

/**
 *
 * @interface 无
 *
 */
public class RefsNode extends DefaultFcgTreeNode {

	/**
	 * @uml.property  name="rENDERER"
	 */
	private static RefsRenderer RENDERER=new RefsRenderer();
	/**
	 * Constructs a new RefsNode
	 */
	public RefsNode() {
		super();

	}

	/**
	 * Constructs a new RefsNode
	 * @param userObject
	 */
	public RefsNode(Object userObject) {
		super(userObject, true);
	}

	/**
	 * Constructs a new RefsNode
	 * @param userObject
	 * @param allowsChildren
	 */
	public RefsNode(Object userObject, boolean allowsChildren) {
		super(userObject, allowsChildren);
	}

	/* (no JavaDoc)
	 * @see net.dratetor.ebase.fcg.ui.node.FcgTreeNode#getCellRenderer()
	 */
	public TreeCellRenderer getCellRenderer() {
		// One renderer instance is shared by all references nodes.
		return RENDERER;
	}
	/* (no JavaDoc)
	 * @see java.lang.Object#toString()
	 */
	public String toString() {
		// Fixed label, independent of the user object.
		return "references";
	}

}
