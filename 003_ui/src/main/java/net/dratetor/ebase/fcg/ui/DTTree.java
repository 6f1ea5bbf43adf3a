/*
 * Turns a JTree into a drag source that starts a copy drag of its selection once the mouse moves
 * more than five pixels from the press point. Each constructor registers the tree as its own mouse
 * and motion listener, turns dragging on and installs a TreeTransferHandler. mousePressed records
 * the press only while a node is selected, mouseDragged measures later positions against it, and a
 * release or a started drag clears it.
 */
package net.dratetor.ebase.fcg.ui;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.JTree;
import javax.swing.TransferHandler;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreeNode;

/**
 * 拖动树
 */
public class DTTree extends JTree implements MouseMotionListener, MouseListener
{
	private static final long serialVersionUID = 1L;
	/**
	 * Press that began the current gesture; while null, dragging starts nothing until a new press
	 * on a selection.
	 */
	private MouseEvent firstMouseEvent = null;
	/**
	 * px and py hold the horizontal and vertical distance from the press when the drag began, not
	 * a screen position.
	 */
	private int px;
	private int py;


    public int getPx() {
		return px;
	}
	public void setPx(int px) {
		this.px = px;
	}
	public int getPy() {
		return py;
	}
	public void setPy(int py) {
		this.py = py;
	}

    public DTTree(){
        super();
        this.addMouseMotionListener(this);
        this.addMouseListener(this);
        this.setDragEnabled(true);
        this.setTransferHandler(new TreeTransferHandler());
    }

    public DTTree(Hashtable value) {
        super(value);
        this.addMouseMotionListener(this);
        this.addMouseListener(this);
        this.setDragEnabled(true);
        this.setTransferHandler(new TreeTransferHandler());
    }

    public DTTree(Object[] value) {
    	super(value);
        this.addMouseMotionListener(this);
        this.addMouseListener(this);
        this.setDragEnabled(true);
        this.setTransferHandler(new TreeTransferHandler());
    }

    public DTTree(TreeModel newModel) {
    	super(newModel);
        this.addMouseMotionListener(this);
        this.addMouseListener(this);
        this.setDragEnabled(true);
        this.setTransferHandler(new TreeTransferHandler());

    }

    public DTTree(TreeNode root, boolean asksAllowsChildren) {
     super(root, asksAllowsChildren);
     this.addMouseMotionListener(this);
     this.addMouseListener(this);
     this.setDragEnabled(true);
     this.setTransferHandler(new TreeTransferHandler());

  }

    public DTTree(TreeNode root) {
    	super(root);
        this.addMouseMotionListener(this);
        this.addMouseListener(this);
        this.setDragEnabled(true);
        this.setTransferHandler(new TreeTransferHandler());
    }

    public DTTree(Vector value) {
    	super(value);
        this.addMouseMotionListener(this);
        this.addMouseListener(this);
        this.setDragEnabled(true);
        this.setTransferHandler(new TreeTransferHandler());

    }
	public void mouseDragged(MouseEvent e) {
		if (!isSelectedNode()) {
			return;
		}
		// Consumed whenever a node is selected, even if no press was recorded.
		e.consume();

		if (firstMouseEvent == null)
			return;

		int action = TransferHandler.COPY;
		//判断是否是拖动
		int dx = Math.abs(e.getX() - firstMouseEvent.getX());
		int dy = Math.abs(e.getY() - firstMouseEvent.getY());

		// Press at (10,10), drag to (14,17): dx 4, dy 7, so the drag starts; at (13,14) neither
		// exceeds 5 and nothing happens.
		if ((dx > 5) || (dy > 5)) {
			JComponent c = (JComponent) e.getSource();

			// Uses the handler set by the constructor when the source is this tree.
			TransferHandler handler = c.getTransferHandler();
			this.setPx(dx);
			this.setPy(dy);
			handler.exportAsDrag(c, e, action);
			// Clearing the press stops later motion events of the same gesture from exporting
			// again.
			firstMouseEvent = null;
		}
	}

	public void mouseMoved(MouseEvent e) {
	}

	public void mouseClicked(MouseEvent e) {
	}

	public void mouseEntered(MouseEvent e) {
	}

	public void mouseExited(MouseEvent e) {
	}

	private boolean isSelectedNode() {
		Object node = this.getLastSelectedPathComponent();
		if (node != null)
			return true;
		else
			return false;
	}

	public void mousePressed(MouseEvent e) {
		if (!isSelectedNode()) {
			return;
		}

		firstMouseEvent = e;
		e.consume();
	}

	public void mouseReleased(MouseEvent e) {
		// Ends the gesture, so the next drag needs a fresh press.
		firstMouseEvent = null;
	}
}
