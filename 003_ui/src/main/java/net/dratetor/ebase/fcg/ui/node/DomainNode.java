package net.dratetor.ebase.fcg.ui.node;

import javax.swing.tree.TreeCellRenderer;

import net.dratetor.ebase.fcg.metadata.Domain;

/**
 *
 * @interface 无
 *
 */
public class DomainNode extends DefaultFcgTreeNode {

	/**
	 * @uml.property  name="rENDERER"
	 */
	private static DomainRenderer RENDERER=new DomainRenderer();
	/**
	 * Constructs a new DomainNode
	 */
	public DomainNode() {
		super();
	}

	/**
	 * Constructs a new DomainNode
	 * @param userObject
	 */
	public DomainNode(Object userObject) {
		super(userObject, true);

	}

	/**
	 * Constructs a new DomainNode
	 * @param userObject
	 * @param allowsChildren
	 */
	public DomainNode(Object userObject, boolean allowsChildren) {
		super(userObject, allowsChildren);

	}

	/* (no JavaDoc)
	 * @see net.dratetor.ebase.fcg.ui.node.FcgTreeNode#getCellRenderer()
	 */
	public TreeCellRenderer getCellRenderer() {
		// One renderer instance is shared by all domain nodes.
		return RENDERER;
	}
	/* (no JavaDoc)
	 * @see java.lang.Object#toString()
	 */
	public String toString() {
		// The user object must be a Domain or null; null falls back to the inherited text,
		// otherwise the label is the domain code.
		Domain domain=(Domain)getUserObject();
		if(domain==null){
			return super.toString();
		}
		return domain.getCode();
	}

}
