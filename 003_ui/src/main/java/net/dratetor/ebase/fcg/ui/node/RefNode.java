package net.dratetor.ebase.fcg.ui.node;

import javax.swing.tree.TreeCellRenderer;

import net.dratetor.ebase.fcg.metadata.Reference;

/**
 *
 * @interface 无
 *
 */
public class RefNode extends DefaultFcgTreeNode {

	/**
	 * @uml.property  name="rENDERER"
	 */
	private static RefRenderer RENDERER=new RefRenderer();
	/**
	 * Constructs a new RefNode
	 */
	public RefNode() {
		super();

	}

	/**
	 * Constructs a new RefNode
	 * @param userObject
	 */
	public RefNode(Object userObject) {
		super(userObject, true);

	}

	/**
	 * Constructs a new RefNode
	 * @param userObject
	 * @param allowsChildren
	 */
	public RefNode(Object userObject, boolean allowsChildren) {
		super(userObject, allowsChildren);

	}

	/* (no JavaDoc)
	 * @see net.dratetor.ebase.fcg.ui.node.FcgTreeNode#getCellRenderer()
	 */
	public TreeCellRenderer getCellRenderer() {
		// One renderer instance is shared by all reference nodes.
		return RENDERER;
	}
	/* (no JavaDoc)
	 * @see java.lang.Object#toString()
	 */
	public String toString() {
		// The user object must be a Reference or null; null falls back to the inherited text,
		// otherwise the label is the reference code.
		Reference ref=(Reference)getUserObject();
		if(ref==null){
			return super.toString();
		}
		return ref.getCode();
	}

}
