/*
 * Base tree node that gives every FCG node the default click, popup and renderer behaviour on top
 * of DefaultMutableTreeNode. Each instance builds its own popup menu with a single item. Clicking
 * that item opens a dialog that names the node, through its toString, and says it has no context
 * menu. onClick and onDblClick do nothing, and all nodes that keep the default share one static
 * DefaultTreeCellRenderer. Subclasses override getPopupMenu, getCellRenderer, onDblClick or
 * toString to change this behaviour.
 */
package net.dratetor.ebase.fcg.ui.node;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.TreeCellRenderer;

import net.dratetor.ebase.fcg.ui.FcgMain;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 *
 * @interface none
 *
 */
public class DefaultFcgTreeNode extends DefaultMutableTreeNode implements FcgTreeNode{
    private static final long serialVersionUID = 1L;
    /**
     * @uml.property  name="rENDERER"
     */
    private static DefaultTreeCellRenderer RENDERER=new DefaultTreeCellRenderer();
    /**
     * @uml.property  name="popupMenu"
     */
    private JPopupMenu popupMenu=new JPopupMenu();
    /**
     * This is the only item of the default popup; subclasses that return their own menu never show
     * it.
     */
    private JMenuItem what =new JMenuItem("这是什么?");
    /**
     * @uml.property  name="log"
     * @uml.associationEnd
     */
    protected final Log log;
    /** 
	 * Constructs a new DefaultFcgTreeNode
	 */
	public DefaultFcgTreeNode() {
		super();
		// The logger is named after this base class even when a subclass is being built, so the
		// log shows all node types under one name.
		log=LogFactory.getLog(DefaultFcgTreeNode.class);
		// All three constructors repeat this menu wiring, so each instance gets its own item and
		// listener.
		popupMenu.add(what);
		what.addActionListener(
			new ActionListener(){
				
			 public void actionPerformed(ActionEvent e){
			 	// DefaultFcgTreeNode.this.toString() dispatches to the subclass, so the dialog
			 	// shows the subclass label, such as "main".
			 	JOptionPane.showMessageDialog(FcgMain.getInstance().getMainFrame(),
			 								  "节点:\""+DefaultFcgTreeNode.this.toString()+"\"没有右键功能菜单.",
			 								  "FCG",
			 								  JOptionPane.INFORMATION_MESSAGE);
			 }
			} 
		);
		
	}

	/**
	 * Constructs a new DefaultFcgTreeNode
	 * @param userObject
	 */
	public DefaultFcgTreeNode(Object userObject) {
		super(userObject, true);
		log=LogFactory.getLog(DefaultFcgTreeNode.class);
		popupMenu.add(what);
		what.addActionListener(
			new ActionListener(){
				
			 public void actionPerformed(ActionEvent e){
			 	JOptionPane.showMessageDialog(FcgMain.getInstance().getMainFrame(),
			 								  "节点:\""+DefaultFcgTreeNode.this.toString()+"\"没有右键功能菜单.",
			 								  "FCG",
			 								  JOptionPane.INFORMATION_MESSAGE);
			 }
			} 
		);
		
	}

	/**
	 * Constructs a new DefaultFcgTreeNode
	 * @param userObject
	 * @param allowsChildren
	 */
	public DefaultFcgTreeNode(Object userObject, boolean allowsChildren) {
		super(userObject, allowsChildren);
		log=LogFactory.getLog(DefaultFcgTreeNode.class);
		popupMenu.add(what);
		what.addActionListener(
			new ActionListener(){
				
			 public void actionPerformed(ActionEvent e){
			 	JOptionPane.showMessageDialog(FcgMain.getInstance().getMainFrame(),
			 								  "节点:\""+DefaultFcgTreeNode.this.toString()+"\"没有右键功能菜单.",
			 								  "FCG",
			 								  JOptionPane.INFORMATION_MESSAGE);
			 }
			} 
		);
		
	}

	/**
	 * This is a no-op default; subclasses override it to react.
	 */
	public void onClick() {
		
	}

	/**
	 * This is a no-op default; nodes such as ColumnNode and the two main nodes override it to edit
	 * or activate.
	 */
	public void onDblClick() {

	}

	/**
	 * Returns this instance's own menu, built in the constructor.
	 */
	public JPopupMenu getPopupMenu() {
		return popupMenu;
	}

	/**
	 * One static renderer serves every node that does not override this method.
	 */
	public TreeCellRenderer getCellRenderer() {
		return RENDERER;
	}
}
