/*
 * Tree node for the entity-model root. Its popup menu offers "import PDM", which calls the
 * singleton LoadPDMAction, and "import DB", which is disabled. A double-click sends the node to
 * DefaultEditorManager for activation, and any exception is reported in a dialog and logged. Its
 * equals and hashCode treat every instance as equal, and all instances share one static renderer.
 */
package net.dratetor.ebase.fcg.ui.node;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.tree.TreeCellRenderer;

import net.dratetor.ebase.fcg.ui.FcgMain;
import net.dratetor.ebase.fcg.ui.actions.LoadPDMAction;
import net.dratetor.ebase.fcg.ui.editor.DefaultEditorManager;

/**
 * @project fcg_jcreate
 * @package net.dratetor.ebase.fcg.ui.node
 * @class EntityModelMainNode
 * @interface 无
 *
 */
public class EntityModelMainNode extends DefaultFcgTreeNode {
	private static final long serialVersionUID = 1L;
	/**
	 * @uml.property  name="rENDERER"
	 */
	private static EntityModelMainRenderer RENDERER=new EntityModelMainRenderer();
	/**
	 * @uml.property  name="popupMenu"
	 */
	private JPopupMenu popupMenu=new JPopupMenu();
	/**
	 * The popup has two items; only this one gets a listener.
	 */
	private JMenuItem importPDMItem=new JMenuItem("导入PDM...");
	/**
	 * This item is disabled in every constructor and has no listener, so it shows but does
	 * nothing.
	 */
	private JMenuItem importDBItem=new JMenuItem("导入DB...");
	/**
	 * Returns the popupMenu.
	 * @return JPopupMenu
	 */
	public JPopupMenu getPopupMenu() {
		// This returns this class's own popupMenu field, which hides the base class field of the
		// same name, so the base "what is this" menu is never shown for this node.
		return popupMenu;
	}

	/**
	 * Constructs a new EntityModelMainNode
	 */
	public EntityModelMainNode() {
		super();
		// All three constructors repeat this wiring: they disable DB import, add both items, and
		// attach the PDM listener.
		importDBItem.setEnabled(false);
		popupMenu.add(importPDMItem);
		popupMenu.add(importDBItem);
		importPDMItem.addActionListener(
			new ActionListener(){
				 public void actionPerformed(ActionEvent e){
					// The menu event is passed through unchanged to the shared action instance.
					LoadPDMAction.getInstance().actionPerformed(e);
				 }
			} 
		);
	}

	/**
	 * Constructs a new EntityModelMainNode
	 * @param userObject
	 */
	public EntityModelMainNode(Object userObject) {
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
	 * Constructs a new EntityModelMainNode
	 * @param userObject
	 * @param allowsChildren
	 */
	public EntityModelMainNode(Object userObject, boolean allowsChildren) {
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
		// This is the same text BusinessModelMainNode shows, but equals still tells them apart by
		// type.
		return "main";
	}
	/* (no JavaDoc)
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	public boolean equals(Object pObj) {
		// Any two EntityModelMainNode instances are equal, whatever their user objects are.
		if (!(pObj instanceof EntityModelMainNode)) {
			return false;
		}
		return true;
	}
	/* (no JavaDoc)
	 * @see java.lang.Object#hashCode()
	 */
	public int hashCode() {
		// The constant hash matches the type-only equals.
		return 1;
	}
	/* (non-JavaDoc)
	 * @see net.dratetor.ebase.fcg.ui.node.DefaultFcgTreeNode#onDblClick()
	 */
	public void onDblClick() {
		try{
					
		// The activation failure path matches BusinessModelMainNode's: any exception is shown to
		// the user and then logged with its trace.
		DefaultEditorManager.getInstance().activeNode(this);
		}catch(Exception e){
			String MSG="激活节点失败，错误提示:"+e.getMessage()+"\n详细信息，看日志文件";
			JOptionPane.showMessageDialog(FcgMain.getInstance().getMainFrame(),
										  MSG,
										  "FCG提示",
										  JOptionPane.ERROR_MESSAGE);
			e.printStackTrace();
			// log is inherited from DefaultFcgTreeNode, so this entry is logged under that class
			// name.
			log.error(MSG,e);										  
		}
	}
}
