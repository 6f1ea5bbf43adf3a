/*
 * Static Swing helpers that share no state: centring a component on the screen, adding undo and
 * redo to a text component, building a tree path from a node, and expanding every row of a tree.
 */
package net.dratetor.ebase.fcg.ui.util;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.util.LinkedList;

import javax.swing.AbstractAction;
import javax.swing.JTree;
import javax.swing.KeyStroke;
import javax.swing.event.UndoableEditEvent;
import javax.swing.event.UndoableEditListener;
import javax.swing.text.JTextComponent;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;
import javax.swing.undo.UndoManager;

/**
 * Swing工具类
 */
public class SwingUtil {

    /**
     * Private so the class is only used through its static methods.
     */
    private SwingUtil() {
    }

    /**
     * 把组件放在屏幕中间，比屏幕大的组件按屏幕大小计算。
     */
    public static void centerComponent(Component pComponent) {
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        Dimension size = pComponent.getSize();
        // Clamped to the screen so an oversized component gets origin 0 rather than a negative
        // one; e.g. a height of 900 on a 768-high screen is taken as 768, giving y = 0.
        if (size.height > screenSize.height) {
            size.height = screenSize.height;
        }
        if (size.width > screenSize.width) {
            size.width = screenSize.width;
        }
        // Example: a 400x300 component on a 1920x1080 screen lands at (760, 390).
        pComponent.setLocation((screenSize.width - size.width) / 2, (screenSize.height - size.height) / 2);
    }

    /**
     * 给文本组件加上撤销(Ctrl+Z)和重做(Ctrl+Y)。
     */
    public static void addUndoRedo(JTextComponent pText) {
        // One manager per call, reachable only from the listener and the two actions below, so
        // each text component keeps its own edit history.
        final UndoManager undo = new UndoManager();
        pText.getDocument().addUndoableEditListener(new UndoableEditListener() {
            public void undoableEditHappened(UndoableEditEvent e) {
                undo.addEdit(e.getEdit());
            }
        });
        pText.getActionMap().put("Undo", new AbstractAction("Undo") {
            public void actionPerformed(ActionEvent e) {
                // The canUndo and canRedo guards turn a key press with an empty history into a
                // no-op instead of an exception from UndoManager.
                if (undo.canUndo()) {
                    undo.undo();
                }
            }
        });
        pText.getActionMap().put("Redo", new AbstractAction("Redo") {
            public void actionPerformed(ActionEvent e) {
                if (undo.canRedo()) {
                    undo.redo();
                }
            }
        });
        // The strings bound here must match the ActionMap keys registered above.
        pText.getInputMap().put(KeyStroke.getKeyStroke(KeyEvent.VK_Z, InputEvent.CTRL_MASK), "Undo");
        pText.getInputMap().put(KeyStroke.getKeyStroke(KeyEvent.VK_Y, InputEvent.CTRL_MASK), "Redo");
    }

    /**
     * 从根节点到pNode的路径
     */
    public static TreePath getPath(TreeNode pNode) {
        LinkedList nodes = new LinkedList();
        // Walks up to the root, putting each ancestor at the front so the array runs root first; a
        // node with no parent gives a one-element path.
        for (TreeNode node = pNode; node != null; node = node.getParent()) {
            nodes.addFirst(node);
        }
        return new TreePath(nodes.toArray());
    }

    /**
     * 展开树的所有节点
     */
    public static void expandAll(JTree pTree) {
        // getRowCount is read again on every pass, and expanding a row adds its children as rows
        // after it, so new descendants are expanded too and the whole tree ends open.
        for (int i = 0; i < pTree.getRowCount(); i++) {
            pTree.expandRow(i);
        }
    }
}
