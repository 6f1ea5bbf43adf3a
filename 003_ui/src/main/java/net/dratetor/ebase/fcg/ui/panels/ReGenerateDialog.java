/*
 * A dialog that lists generators in a checkbox tree. setModel installs a tree of CheckNodes and
 * expands it, a click toggles a node together with its subtree, and getSelectedIds walks the tree
 * to collect the ids of checked generator nodes. A private JCheckBox renderer draws each node as a
 * box that shows its flag.
 */
package net.dratetor.ebase.fcg.ui.panels;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

import javax.swing.JCheckBox;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.UIManager;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeCellRenderer;
import javax.swing.tree.TreePath;

/**
 * 重新生成代码对话框.<br>
 * 以带复选框的树列出类别的生成器，确定后返回选中的生成器ID。
 */
public class ReGenerateDialog extends FcgDialog {

    private static final long serialVersionUID = 1L;

    /**
     * Starts with a null root, so setModel must install a CheckNode root before getSelectedIds is
     * called.
     */
    private JTree tree = new JTree(new DefaultTreeModel(null));

    public ReGenerateDialog(Frame parent, String title) {
        super(parent, title);
        init();
    }

    private void init() {
        tree.setRootVisible(true);
        tree.setCellRenderer(new CheckRenderer());
        tree.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent e) {
                TreePath path = tree.getPathForLocation(e.getX(), e.getY());
                // A click outside any node's bounds gives no path and is ignored.
                if (path == null) {
                    return;
                }
                // Every node in the model must be a CheckNode. A click anywhere on a row toggles
                // it, and setSelected cascades to all descendants, so the whole tree is repainted
                // rather than a single row.
                CheckNode node = (CheckNode) path.getLastPathComponent();
                node.setSelected(!node.isSelected());
                tree.repaint();
            }
        });
        JScrollPane scrollPane = new JScrollPane(tree);
        scrollPane.setPreferredSize(new Dimension(320, 360));
        setContentPane(scrollPane);
        pack();
    }

    /**
     * 设置生成器树，并展开全部节点.
     */
    public void setModel(DefaultTreeModel pModel) {
        tree.setModel(pModel);
        // getRowCount is read again on each pass and grows as rows expand, so expanding top-down
        // also reaches nested rows and opens the whole tree.
        for (int i = 0; i < tree.getRowCount(); i++) {
            tree.expandRow(i);
        }
    }

    /**
     * @return 选中的生成器ID，按树中的顺序，不重复
     */
    public List getSelectedIds() {
        List result = new ArrayList();
        CheckNode root = (CheckNode) tree.getModel().getRoot();
        Enumeration e = root.preorderEnumeration();
        while (e.hasMoreElements()) {
            CheckNode node = (CheckNode) e.nextElement();
            // Only nodes whose user object is a GeneratorNode count. Checked group nodes are
            // skipped.
            if (node.isSelected() && node.getUserObject() instanceof GeneratorNode) {
                String id = ((GeneratorNode) node.getUserObject()).getId();
                // The preorder walk keeps tree order, and contains drops an id already collected.
                // For example, a generator listed under two checked groups is returned once.
                if (!result.contains(id)) {
                    result.add(id);
                }
            }
        }
        return result;
    }

    /**
     * 以复选框显示节点.
     */
    private static class CheckRenderer extends JCheckBox implements TreeCellRenderer {

        private static final long serialVersionUID = 1L;

        public Component getTreeCellRendererComponent(JTree pTree, Object pValue, boolean pSelected,
                boolean pExpanded, boolean pLeaf, int pRow, boolean pHasFocus) {
            // The label is the node's string form, which for a DefaultMutableTreeNode is its user
            // object's text.
            setText(String.valueOf(pValue));
            setSelected(((CheckNode) pValue).isSelected());
            // Colours follow the tree's row highlight, not the checkbox flag.
            setBackground(UIManager.getColor(pSelected ? "Tree.selectionBackground" : "Tree.textBackground"));
            setForeground(UIManager.getColor(pSelected ? "Tree.selectionForeground" : "Tree.textForeground"));
            return this;
        }
    }
}
