package net.dratetor.ebase.fcg.ui.node;

import javax.swing.tree.TreeCellRenderer;

/**
 *
 * @interface 无
 *
 */
public class DomainsNode extends DefaultFcgTreeNode {

	/**
	 * @uml.property  name="rENDERER"
	 */
	private static DomainsRenderer RENDERER=new DomainsRenderer();
	/**
	 * Constructs a new DomainsNode
	 */
	public DomainsNode() {
		super();

	}

	/**
	 * Constructs a new DomainsNode
	 * @param userObject
	 */
	public DomainsNode(Object userObject) {
		super(userObject, true);

	}

	/**
	 * Constructs a new DomainsNode
	 * @param userObject
	 * @param allowsChildren
	 */
	public DomainsNode(Object userObject, boolean allowsChildren) {
		super(userObject, allowsChildren);

	}

	/* (no JavaDoc)
	 * @see net.dratetor.ebase.fcg.ui.node.FcgTreeNode#getCellRenderer()
	 */
	public TreeCellRenderer getCellRenderer() {
		// One renderer instance is shared by all domains nodes.
		return RENDERER;
	}
	/* (no JavaDoc)
	 * @see java.lang.Object#toString()
	 */
	public String toString() {
		// Fixed label, independent of the user object.
		return "domains";
	}

}
