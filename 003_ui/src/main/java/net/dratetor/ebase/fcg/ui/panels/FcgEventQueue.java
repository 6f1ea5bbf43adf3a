/*
 * Extends the AWT event queue to give text components a right-click edit menu, acting on events
 * that pass through it as the running queue. After each event is dispatched normally, a
 * popup-trigger mouse event over a JTextComponent, with no menu already open, gets a new popup
 * offering cut, copy, paste, delete and select all. Each action works on the component it was
 * built for and decides its enabled state from that component and the clipboard. Because the menu
 * is rebuilt on every trigger, those states match the moment it opens.
 */
package net.dratetor.ebase.fcg.ui.panels;

import java.awt.AWTEvent;
import java.awt.Component;
import java.awt.EventQueue;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;

import javax.swing.AbstractAction;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.KeyStroke;
import javax.swing.MenuSelectionManager;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

public class FcgEventQueue extends EventQueue {
	protected void dispatchEvent(AWTEvent event) {
		// Normal dispatch comes first, so the text component handles the click before the menu is
		// built.
		super.dispatchEvent(event);
		if (!(event instanceof MouseEvent))
			return;
		MouseEvent me = (MouseEvent) event;
		// isPopupTrigger is true on press on some platforms and on release on others; testing
		// every mouse event covers both.
		if (!me.isPopupTrigger())
			return;
		// Finds the innermost component under the pointer, such as the text area inside a scroll
		// pane rather than the scroll pane itself.
		Component comp = SwingUtilities.getDeepestComponentAt(me
				.getComponent(), me.getX(), me.getY());
		if (!(comp instanceof JTextComponent))
			return;
		// A non-empty selected path means a menu is already showing, so no second menu is opened.
		if (MenuSelectionManager.defaultManager().getSelectedPath().length 
		               > 0)
			return;
		JTextComponent tc = (JTextComponent) comp;
		JPopupMenu menu = new JPopupMenu();
		 JMenuItem cutItem = new JMenuItem(new CutAction(this,tc));
            menu.add(cutItem);
           
            cutItem.setAccelerator(KeyStroke.getKeyStroke("ctrl X"));
            cutItem.setMnemonic('X');
		 JMenuItem copyItem = new JMenuItem(new CopyAction(this,tc));
            menu.add(copyItem);
            copyItem.setAccelerator(KeyStroke.getKeyStroke("ctrl C"));
            copyItem.setMnemonic('C');
		 JMenuItem pasteItem = new JMenuItem(new PasteAction(this,tc));
		    pasteItem.setAccelerator(KeyStroke.getKeyStroke("ctrl V"));
            pasteItem.setMnemonic('V');
            menu.add(pasteItem);
            JMenuItem deleteItem = new JMenuItem(new DeleteAction(this,tc));
            menu.add(deleteItem);
            deleteItem.setAccelerator(KeyStroke.getKeyStroke("DELETE"));
            menu.addSeparator();
            JMenuItem selectAllItem = new JMenuItem(new SelectAllAction(this,tc));
            menu.add(selectAllItem);
            selectAllItem.setAccelerator(KeyStroke.getKeyStroke("ctrl A"));
            selectAllItem.setMnemonic('A');
		// Converts the click point from the event's source into the text component's coordinates
		// so the menu opens at the pointer.
		Point pt = SwingUtilities.convertPoint(me.getComponent(), me
				.getPoint(), tc);
		menu.show(tc, pt.x, pt.y);
	}
	static class CutAction extends AbstractAction {
		JTextComponent comp;
        final  FcgEventQueue queue;
		public CutAction(final FcgEventQueue queue, JTextComponent comp) {
			super("剪贴");
			this.queue = queue;
			this.comp = comp;
		}
		public void actionPerformed(ActionEvent e) {
			comp.cut();
		}
		public boolean isEnabled() {
			// Cut needs an editable, enabled component with selected text.
			if (comp.isEditable() && comp.isEnabled()
					&& comp.getSelectedText() != null)
				return true;
			return false;
		}
	}
	static class PasteAction extends AbstractAction {
		JTextComponent comp;
        final  FcgEventQueue queue;
        public PasteAction(FcgEventQueue queue,JTextComponent comp) {
			super("粘贴");
			this.queue = queue;
			this.comp = comp;
		}
		public void actionPerformed(ActionEvent e) {
			comp.paste();
		}
		public boolean isEnabled() {
			// Paste is offered only when the component is editable and enabled and the clipboard
			// holds content readable as a string.
			if (comp.isEditable() && comp.isEnabled()) {
				Transferable contents = Toolkit.getDefaultToolkit()
						.getSystemClipboard().getContents(this);
				// the clipboard may be empty
				return contents != null && contents
						.isDataFlavorSupported(DataFlavor.stringFlavor);
			}
			return false;
		}
	}
	static class DeleteAction extends AbstractAction {
		JTextComponent comp;
        final  FcgEventQueue queue;
		public DeleteAction(FcgEventQueue queue,JTextComponent comp) {
			super("删除");
			this.queue = queue;
			this.comp = comp;
		}
		public void actionPerformed(ActionEvent e) {
			// Replacing the selection with null removes the selected text without touching the
			// clipboard.
			comp.replaceSelection(null);
		}
		public boolean isEnabled() {
			if (comp.isEditable() && comp.isEnabled()
					&& comp.getSelectedText() != null)
				return true;
			return false;
		}
	}
	static class CopyAction extends AbstractAction {
		JTextComponent comp;
        final FcgEventQueue queue;
		public CopyAction(FcgEventQueue queue,JTextComponent comp) {
			super("拷贝");
			this.queue = queue;
			this.comp = comp;
		}
		public void actionPerformed(ActionEvent e) {
			comp.copy();
		}
		public boolean isEnabled() {
			// Unlike cut and delete, copy also works on read-only text and needs only an enabled
			// component with a selection.
			if (comp.isEnabled() && comp.getSelectedText() != null)
				return true;
			return false;
		}
	}
	static class SelectAllAction extends AbstractAction {
		JTextComponent comp;
        final  FcgEventQueue queue;
        public  SelectAllAction(FcgEventQueue queue,JTextComponent comp) {
			super("全选");
        this.queue = queue;
			this.comp = comp;
		}
		public void actionPerformed(ActionEvent e) {
			comp.selectAll();
		}
		public boolean isEnabled() {
			// Select all needs an enabled component with at least one character of text.
			if (comp.isEnabled() && comp.getText().length() > 0)
				return true;
			return false;
		}
	}
}
