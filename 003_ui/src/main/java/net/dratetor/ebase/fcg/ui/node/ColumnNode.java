package net.dratetor.ebase.fcg.ui.node;

import javax.swing.tree.TreeCellRenderer;

import net.dratetor.ebase.fcg.metadata.Column;
import net.dratetor.ebase.fcg.ui.actions.EditColumnAction;

/**
 * @project fcg_jcreate
 * @package net.dratetor.ebase.fcg.ui.node
 * @class ColumnNode
 * @interface 无
 *
 */
public class ColumnNode extends DefaultFcgTreeNode {
	private static final long serialVersionUID = 1L;
	/**
	 * @uml.property  name="rENDERER"
	 */
	private static ColumnRenderer RENDERER=new ColumnRenderer();
	/* (no JavaDoc)
	 * @see net.dratetor.ebase.fcg.ui.node.FcgTreeNode#getCellRenderer()
	 */
	public TreeCellRenderer getCellRenderer() {
		// One renderer instance is shared by all column nodes.
		return RENDERER;
	}
	/**
	 * Constructs a new ColumnNode
	 */
	public ColumnNode() {
		super();

	}

	/**
	 * Constructs a new ColumnNode
	 * @param userObject
	 */
	public ColumnNode(Object userObject) {
		// Children are always allowed with this constructor.
		super(userObject, true);
	}

	/**
	 * Constructs a new ColumnNode
	 * @param userObject
	 * @param allowsChildren
	 */
	public ColumnNode(Object userObject, boolean allowsChildren) {
		super(userObject, allowsChildren);
	}

	/* (no JavaDoc)
	 * @see java.lang.Object#toString()
	 */
	public String toString() {
		// The user object must be a Column or null, or the cast throws ClassCastException. With
		// null, the inherited text is used, which is null when there is no user object.
		Column cln=(Column)getUserObject();
		if(cln==null){
			return super.toString();
		}
		return cln.getName();
	}
	/* (non-Javadoc)
	 * @see net.dratetor.ebase.fcg.ui.node.DefaultFcgTreeNode#onDblClick()
	 */
	public void onDblClick() {
		// Runs the edit action directly with a null event, so that action must not depend on its
		// event argument.
		EditColumnAction action=new EditColumnAction((Column)getUserObject());
		action.actionPerformed(null);
	}
}
