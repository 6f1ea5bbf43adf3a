package net.dratetor.ebase.fcg.ui.node;

import javax.swing.tree.TreeCellRenderer;

/**
 * @project fcg_jcreate
 * @package net.dratetor.ebase.fcg.ui.node
 * @class BusinessModelNode
 * @interface 无
 *
 */
public class BusinessModelNode extends DefaultFcgTreeNode {

	private static final long serialVersionUID = 1L;
	/**
	 * @uml.property  name="rENDERER"
	 */
	private static BusinessModelRenderer RENDERER=new BusinessModelRenderer();
	/* (no JavaDoc)
	 * @see net.dratetor.ebase.fcg.ui.node.FcgTreeNode#getCellRenderer()
	 */
	public TreeCellRenderer getCellRenderer() {
		// One renderer instance is shared by all business model nodes.
		return RENDERER;
	}
	/**
	 * Constructs a new BusinessModelNode
	 */
	public BusinessModelNode() {
		super();

	}

	/**
	 * Constructs a new BusinessModelNode
	 * @param userObject
	 */
	public BusinessModelNode(Object userObject) {
		super(userObject, true);

	}

	/**
	 * Constructs a new BusinessModelNode
	 * @param userObject
	 * @param allowsChildren
	 */
	public BusinessModelNode(Object userObject, boolean allowsChildren) {
		super(userObject, allowsChildren);

	}
	/* (no JavaDoc)
	 * @see java.lang.Object#toString()
	 */
	public String toString() {
		// Fixed label, independent of the user object.
		return "业务模型";
	}

}
