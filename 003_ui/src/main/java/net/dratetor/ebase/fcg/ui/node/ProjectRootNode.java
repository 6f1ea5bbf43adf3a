package net.dratetor.ebase.fcg.ui.node;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.tree.TreeCellRenderer;

import net.dratetor.ebase.fcg.metadata.Project;
import net.dratetor.ebase.fcg.ui.actions.SetProjectPropertyAction;

/**
 * @project fcg_jcreate
 * @package net.dratetor.ebase.fcg.ui.node
 * @class ProjectRootNode
 * @interface 无
 *
 */
public class ProjectRootNode extends DefaultFcgTreeNode {
	/**
	 * @uml.property  name="rENDERER"
	 */
	private static ProjectRootRenderer RENDERER=new ProjectRootRenderer();
	/**
	 * @uml.property  name="popupMenu"
	 */
	private JPopupMenu popupMenu=new JPopupMenu();
	/**
	 * Lives in this node's own menu, which getPopupMenu returns in place of the base menu.
	 */
	private JMenuItem properties=new JMenuItem("项目属性...");

	/**
	 * Constructs a new ProjectRootNode
	 */
	public ProjectRootNode() {
		super();
		addPropertiesItem();
	}

	/**
	 * Constructs a new ProjectRootNode
	 * @param userObject
	 */
	public ProjectRootNode(Object userObject) {
		super(userObject, true);
		addPropertiesItem();
	}

	/**
	 * Constructs a new ProjectRootNode
	 * @param userObject
	 * @param allowsChildren
	 */
	public ProjectRootNode(Object userObject, boolean allowsChildren) {
		super(userObject, allowsChildren);
		addPropertiesItem();
	}

	/**
	 * Every constructor adds the properties item, connected to the shared SetProjectPropertyAction.
	 */
	private void addPropertiesItem() {
		popupMenu.add(properties);
		properties.addActionListener(
			new ActionListener(){
				 public void actionPerformed(ActionEvent e){
					SetProjectPropertyAction.getInstance().actionPerformed(e);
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
		// The user object must be a Project or null; null falls back to the inherited text,
		// otherwise the label is the project name.
		Project prj=(Project)getUserObject();
		if(prj==null){
			return super.toString();
		}
		return prj.getName();
	}
	/**
	 * Returns the popupMenu.
	 * @return JPopupMenu
	 */
	public JPopupMenu getPopupMenu() {
		return popupMenu;
	}
	
}
