/*
 * Tree node for the business-model root. It activates itself in the editor when the user
 * double-clicks it or when the dispatcher fires any of four project or plugin events. Each
 * constructor registers the new instance with the singleton DefaultEventDispatcher under those
 * four event names, and fireEvent and onDblClick both lead to doActiveNode. Activation is passed
 * to DefaultEditorManager, and any failure is shown in a dialog and logged. Its equals and
 * hashCode make every instance equal to every other, and all instances share one static renderer.
 */
package net.dratetor.ebase.fcg.ui.node;

import javax.swing.JOptionPane;
import javax.swing.tree.TreeCellRenderer;

import net.dratetor.ebase.fcg.ui.FcgMain;
import net.dratetor.ebase.fcg.ui.editor.DefaultEditorManager;
import net.dratetor.ebase.fcg.ui.event.DefaultEventDispatcher;
import net.dratetor.ebase.fcg.ui.event.FcgEvent;
import net.dratetor.ebase.fcg.ui.event.FcgListener;

/**
 * @project fcg_jcreate
 * @package net.dratetor.ebase.fcg.ui.node
 * @class BusinessModelMainNode
 * @interface 无
 *
 */
public class BusinessModelMainNode extends DefaultFcgTreeNode implements FcgListener {
	/**
	 * @uml.property  name="rENDERER"
	 */
	private static BusinessModelMainRenderer RENDERER=new BusinessModelMainRenderer();
	private static final long serialVersionUID = 1L;
	
	/**
	 * Constructs a new BusinessModelMainNode
	 */
	public BusinessModelMainNode() {
		super();
		// add listener
		DefaultEventDispatcher.getInstance().addListener("pluginDeleted",this);
		// The same instance is registered under each name, so whichever of these events fires,
		// fireEvent runs and activation happens again.
		DefaultEventDispatcher.getInstance().addListener("newPrj",this);
		DefaultEventDispatcher.getInstance().addListener("openPrj",this);
		DefaultEventDispatcher.getInstance().addListener("togglePrj",this);

	}

	/**
	 * Constructs a new BusinessModelMainNode
	 * @param userObject
	 */
	public BusinessModelMainNode(Object userObject) {
		super(userObject, true);
		// add listener
		DefaultEventDispatcher.getInstance().addListener("pluginDeleted",this);
		DefaultEventDispatcher.getInstance().addListener("newPrj",this);
		DefaultEventDispatcher.getInstance().addListener("openPrj",this);
		DefaultEventDispatcher.getInstance().addListener("togglePrj",this);	
	}

	/**
	 * Constructs a new BusinessModelMainNode
	 * @param userObject
	 * @param allowsChildren
	 */
	public BusinessModelMainNode(Object userObject, boolean allowsChildren) {
		super(userObject, allowsChildren);
		// add listener
		DefaultEventDispatcher.getInstance().addListener("pluginDeleted",this);
		DefaultEventDispatcher.getInstance().addListener("newPrj",this);
		DefaultEventDispatcher.getInstance().addListener("openPrj",this);
		DefaultEventDispatcher.getInstance().addListener("togglePrj",this);	
	}

	/* (no JavaDoc)
	 * @see net.dratetor.ebase.fcg.ui.node.FcgTreeNode#getCellRenderer()
	 */
	public TreeCellRenderer getCellRenderer() {
		// The renderer is static, so every node of this type shares one component.
		return RENDERER;
	}
	/* (no JavaDoc)
	 * @see java.lang.Object#toString()
	 */
	public String toString() {
		// A fixed label, independent of the user object, and the same text that
		// EntityModelMainNode shows.
		return "main";
	}
	/* (non-JavaDoc)
	 * @see net.dratetor.ebase.fcg.ui.node.DefaultFcgTreeNode#onDblClick()
	 */
	public void onDblClick() {
		doActiveNode();
	}
	/**
	 * 激活节点。
	 */
	private void doActiveNode(){
		try{
		// The editor manager may throw any Exception here; catching it keeps a failed activation
		// from escaping into the tree's click or event handling.
		DefaultEditorManager.getInstance().activeNode(this);
		}catch(Exception e){
			// The message joins the exception text with a hint to look in the log file, where the
			// full trace is written below.
			String MSG="激活节点失败，错误提示:"+e.getMessage()+"\n详细信息，看日志文件";
			JOptionPane.showMessageDialog(FcgMain.getInstance().getMainFrame(),
										  MSG,
										  "FCG提示",
										  JOptionPane.ERROR_MESSAGE);
			e.printStackTrace();
			// This logger comes from DefaultFcgTreeNode and is named after that class, not this
			// one.
			log.error(MSG,e);										  
		}
	}
	/* (no JavaDoc)
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	public boolean equals(Object pObj) {
		// Equality depends only on type, so any two BusinessModelMainNode instances compare equal,
		// whatever their user objects are.
		if (!(pObj instanceof BusinessModelMainNode)) {
			return false;
		}
		return true;
	}
	/* (no JavaDoc)
	 * @see java.lang.Object#hashCode()
	 */
	public int hashCode() {
		// The constant hash keeps equals and hashCode consistent, because every instance is equal
		// to every other.
		return 1;
	}
	/* (non-Javadoc)
	 * @see net.dratetor.ebase.fcg.ui.event.FcgListener#fireEvent(net.dratetor.ebase.fcg.ui.event.FcgEvent)
	 */
	public void fireEvent(FcgEvent pEvent) throws Exception {
		// The event payload is ignored, so each registered event name leads to the same activation
		// as a double-click.
		doActiveNode();
	}
}
