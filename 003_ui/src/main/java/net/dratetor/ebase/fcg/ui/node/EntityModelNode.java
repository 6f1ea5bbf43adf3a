/*
 * Tree node that groups one entity model. Like EntityModelMainNode, its own popup offers a working
 * "import PDM" item, which delegates to LoadPDMAction, and a disabled "import DB" item. Its typed
 * getters return children by fixed position, so the code that builds the tree must insert them in
 * the expected order. It always shows the same fixed label.
 */
package net.dratetor.ebase.fcg.ui.node;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.tree.TreeCellRenderer;

import net.dratetor.ebase.fcg.ui.actions.LoadPDMAction;

/**
 *
 * @interface 无
 *
 */
public class EntityModelNode extends DefaultFcgTreeNode {
	/**
	 * @uml.property  name="rENDERER"
	 */
	private static EntityModelRenderer RENDERER=new EntityModelRenderer();
	/**
	 * @uml.property  name="popupMenu"
	 */
	private JPopupMenu popupMenu=new JPopupMenu();
	/**
	 * The popup has two items; only PDM import gets a listener in the constructors.
	 */
	private JMenuItem importPDMItem=new JMenuItem("导入PDM...");
	private JMenuItem importDBItem=new JMenuItem("导入DB...");
	/**
	 * Returns the popupMenu.
	 * @return JPopupMenu
	 */
	public JPopupMenu getPopupMenu() {
		// This returns this class's popupMenu field, which hides the base class field of the same
		// name, so the base class's default menu is never returned.
		return popupMenu;
	}

	/**
	 * Constructs a new EntityModelNode
	 */
	public EntityModelNode() {
		super();
		// Each constructor disables DB import before adding it, so the item never becomes active
		// here.
		importDBItem.setEnabled(false);
		popupMenu.add(importPDMItem);
		popupMenu.add(importDBItem);
		importPDMItem.addActionListener(
			new ActionListener(){
				 public void actionPerformed(ActionEvent e){
					// The click event is forwarded to the shared action unchanged.
					LoadPDMAction.getInstance().actionPerformed(e);
				 }
			} 
		);
	}

	/**
	 * Constructs a new EntityModelNode
	 * @param userObject
	 */
	public EntityModelNode(Object userObject) {
		super(userObject, true);
		importDBItem.setEnabled(false);
		popupMenu.add(importPDMItem);
		popupMenu.add(importDBItem);
		importPDMItem.addActionListener(
			new ActionListener(){
				 public void actionPerformed(ActionEvent e){
				 	LoadPDMAction.getInstance().actionPerformed(e);
				 }
			} 
		);
	}

	/**
	 * Constructs a new EntityModelNode
	 * @param userObject
	 * @param allowsChildren
	 */
	public EntityModelNode(Object userObject, boolean allowsChildren) {
		super(userObject, allowsChildren);
		importDBItem.setEnabled(false);
		popupMenu.add(importPDMItem);
		popupMenu.add(importDBItem);
		importPDMItem.addActionListener(
			new ActionListener(){
				 public void actionPerformed(ActionEvent e){
				 	LoadPDMAction.getInstance().actionPerformed(e);
				 }
			} 
		);
	}

	/* (no JavaDoc)
	 * @see net.dratetor.ebase.fcg.ui.node.FcgTreeNode#getCellRenderer()
	 */
	public TreeCellRenderer getCellRenderer() {
		return RENDERER;
	}
	/* (no JavaDoc)
	 * @see java.lang.Object#toString()
	 */
	public String toString() {
		// This is a fixed label; the user object is not used for display.
		return "实体模型";
	}

	public TablesNode getTablesNode(){
		// Children are read by position: 1 is TablesNode, 2 UsersNode, 3 DomainsNode and 4
		// RefsNode, and child 0 has no getter. A child of another type at that index throws
		// ClassCastException, and with fewer children getChildAt throws
		// ArrayIndexOutOfBoundsException.
		return (TablesNode)getChildAt(1);
	}
	public UsersNode getUsersNode(){
		// Index 2 must hold a UsersNode.
		return (UsersNode) getChildAt(2);
	}
	public DomainsNode getDomainsNode(){
		// Index 3 must hold a DomainsNode.
		return(DomainsNode) getChildAt(3);
	}
	public RefsNode getRefsNode(){
		// Index 4 must hold a RefsNode, so the node needs at least five children.
		return (RefsNode)getChildAt(4);
	}	
}
