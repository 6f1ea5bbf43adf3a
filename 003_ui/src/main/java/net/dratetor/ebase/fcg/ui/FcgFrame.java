/*
 * Main window of the application. It builds a menu bar from action listeners, a project tree above
 * a preview area on the left, and an editor area on the right. Clicks, double clicks, popup menus
 * and rendering on the tree are handed to the FcgTreeNode under the mouse. The frame also keeps
 * the root, entity-model and business-model nodes, a modified flag and a rebuildable menu of
 * recent projects. It offers helpers that edit the tree model and swap the editor or preview
 * panel, which other parts of the UI call.
 */
package net.dratetor.ebase.fcg.ui;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.ToolTipManager;
import javax.swing.WindowConstants;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.MutableTreeNode;
import javax.swing.tree.TreeCellRenderer;
import javax.swing.tree.TreePath;

import net.dratetor.ebase.fcg.ui.actions.ExitAction;
import net.dratetor.ebase.fcg.ui.actions.LoadPDMAction;
import net.dratetor.ebase.fcg.ui.actions.NewProjectAction;
import net.dratetor.ebase.fcg.ui.actions.OpenProjectAction;
import net.dratetor.ebase.fcg.ui.actions.PDMMonitorAction;
import net.dratetor.ebase.fcg.ui.actions.ReGenerateAction;
import net.dratetor.ebase.fcg.ui.actions.SaveProjectAction;
import net.dratetor.ebase.fcg.ui.actions.SelectPluginAction;
import net.dratetor.ebase.fcg.ui.actions.SetProjectPropertyAction;
import net.dratetor.ebase.fcg.ui.actions.ShowLogoAction;
import net.dratetor.ebase.fcg.ui.actions.TableLevelSettingAction;
import net.dratetor.ebase.fcg.ui.editor.DefaultEditorManager;
import net.dratetor.ebase.fcg.ui.editor.Editor;
import net.dratetor.ebase.fcg.ui.event.DefaultEventDispatcher;
import net.dratetor.ebase.fcg.ui.event.TogglePrjEvent;
import net.dratetor.ebase.fcg.ui.node.BusinessModelNode;
import net.dratetor.ebase.fcg.ui.node.EntityModelNode;
import net.dratetor.ebase.fcg.ui.node.FcgTreeNode;
import net.dratetor.ebase.fcg.ui.node.ProjectRootNode;
import net.dratetor.ebase.fcg.ui.service.PrjFileHistory;
import net.dratetor.ebase.fcg.ui.service.PrjItem;

/**
 * 主窗口：菜单，左边是项目树和预览区，右边是编辑区。
 * 构造时不能调用FcgMain.getInstance()和单实例对话框，否则启动时会递归。
 */
public class FcgFrame extends JFrame {
    private static final long serialVersionUID = 1L;

    /**
     * 项目是否修改过
     */
    public boolean modified = false;

    /**
     * Set from outside through the setters; a null root node means no project is open.
     */
    private ProjectRootNode projectRootNode;
    private EntityModelNode entityModelNode;
    private BusinessModelNode businessModelNode;

    /**
     * The tree starts with a DefaultTreeModel that has a null root, so it shows nothing until a
     * root is set; insertNode and removeNode cast the model to DefaultTreeModel, so any model set
     * later must be one.
     */
    private DTTree prjTree = new DTTree(new DefaultTreeModel(null));
    /**
     * Vertical split: project tree on top, preview below.
     */
    private JSplitPane previewSplitPanel = new JSplitPane(JSplitPane.VERTICAL_SPLIT);
    /**
     * Horizontal split: tree and preview on the left, editor area on the right.
     */
    private JSplitPane mainSplitPanel = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT);
    private JPanel editorPanel = new JPanel(new BorderLayout());
    /**
     * Filled by updateHistoryPrjs; until then it is empty.
     */
    private JMenu historyMenu = new JMenu("最近的项目");

    public FcgFrame() {
        setTitle("FCG");
        setSize(new Dimension(800, 600));
        // Swing does nothing on close, so closing the window always goes through ExitAction, which
        // decides whether the program exits.
        setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                // ExitAction is called with a null event, so it must not depend on the event.
                ExitAction.getInstance().actionPerformed(null);
            }
        });
        initMenu();
        initTree();

        JScrollPane treePane = new JScrollPane(prjTree);
        // The 240-pixel preferred width of both left panes sets the initial width of the left
        // column.
        treePane.setPreferredSize(new Dimension(240, 100));
        JPanel previewPanel = new JPanel();
        // With resize weight 1.0 below, the preview keeps this 200-pixel height.
        previewPanel.setPreferredSize(new Dimension(240, 200));
        previewSplitPanel.setTopComponent(treePane);
        previewSplitPanel.setBottomComponent(previewPanel);
        // 多出的高度都给项目树，预览区保持200像素高
        previewSplitPanel.setResizeWeight(1.0);
        mainSplitPanel.setLeftComponent(previewSplitPanel);
        mainSplitPanel.setRightComponent(editorPanel);
        getContentPane().add(mainSplitPanel, BorderLayout.CENTER);
    }

    private void initMenu() {
        JMenuBar menuBar = new JMenuBar();

        JMenu fileMenu = new JMenu("文件");
        addItem(fileMenu, "新建项目...", NewProjectAction.getInstance());
        addItem(fileMenu, "打开项目...", OpenProjectAction.getInstance());
        addItem(fileMenu, "保存项目", SaveProjectAction.getInstance());
        fileMenu.addSeparator();
        fileMenu.add(historyMenu);
        fileMenu.addSeparator();
        addItem(fileMenu, "退出", ExitAction.getInstance());
        menuBar.add(fileMenu);

        JMenu entityMenu = new JMenu("实体模型");
        addItem(entityMenu, "导入PDM...", LoadPDMAction.getInstance());
        addItem(entityMenu, "PDM监控...", PDMMonitorAction.getInstance());
        // These two actions are created new here, while the other menu items use getInstance
        // singletons.
        addItem(entityMenu, "表层级设置...", new TableLevelSettingAction());
        menuBar.add(entityMenu);

        JMenu businessMenu = new JMenu("业务模型");
        addItem(businessMenu, "选择业务插件...", SelectPluginAction.getInstance());
        addItem(businessMenu, "重新生成代码...", new ReGenerateAction());
        menuBar.add(businessMenu);

        JMenu prjMenu = new JMenu("项目");
        addItem(prjMenu, "项目属性...", SetProjectPropertyAction.getInstance());
        menuBar.add(prjMenu);

        JMenu helpMenu = new JMenu("帮助");
        addItem(helpMenu, "关于...", ShowLogoAction.getInstance());
        menuBar.add(helpMenu);

        setJMenuBar(menuBar);
    }

    /**
     * Each menu item gets the listener directly; the text is a fixed label.
     */
    private void addItem(JMenu pMenu, String pText, ActionListener pAction) {
        JMenuItem item = new JMenuItem(pText);
        item.addActionListener(pAction);
        pMenu.add(item);
    }

    /**
     * 树的单击、双击、右键菜单和显示都交给各个FcgTreeNode。
     */
    private void initTree() {
        // JTree shows per-cell tooltips only after it is registered with the ToolTipManager.
        ToolTipManager.sharedInstance().registerComponent(prjTree);
        prjTree.setCellRenderer(new TreeCellRenderer() {
            // The default renderer is kept for any value that is not an FcgTreeNode.
            private DefaultTreeCellRenderer defaultRenderer = new DefaultTreeCellRenderer();

            public Component getTreeCellRendererComponent(JTree tree, Object value, boolean sel,
                    boolean expanded, boolean leaf, int row, boolean hasFocus) {
                TreeCellRenderer renderer = defaultRenderer;
                if (value instanceof FcgTreeNode) {
                    // Each FcgTreeNode supplies its own renderer, such as
                    // BusinessModelMainRenderer, which sets the node's icon.
                    renderer = ((FcgTreeNode) value).getCellRenderer();
                }
                return renderer.getTreeCellRendererComponent(tree, value, sel, expanded, leaf, row, hasFocus);
            }
        });
        prjTree.addMouseListener(new MouseAdapter() {
            // The popup trigger comes on mouse press on some platforms and on release on others,
            // so both handlers call showPopup, which checks isPopupTrigger.
            public void mousePressed(MouseEvent e) {
                showPopup(e);
            }

            public void mouseReleased(MouseEvent e) {
                showPopup(e);
            }

            public void mouseClicked(MouseEvent e) {
                FcgTreeNode node = getNode(e);
                // Only left-button clicks on a node reach the node; right-button use is handled by
                // the popup handlers.
                if (node == null || !SwingUtilities.isLeftMouseButton(e)) {
                    return;
                }
                // AWT sends a double click as two mouseClicked events with counts 1 and 2, so
                // onClick always runs before onDblClick; a third click in a row is ignored.
                if (e.getClickCount() == 1) {
                    node.onClick();
                } else if (e.getClickCount() == 2) {
                    node.onDblClick();
                }
            }
        });
    }

    private void showPopup(MouseEvent e) {
        if (!e.isPopupTrigger()) {
            return;
        }
        FcgTreeNode node = getNode(e);
        if (node == null) {
            return;
        }
        // The row under the pointer is selected first, so actions in the node's popup see it as
        // the current selection.
        prjTree.setSelectionPath(prjTree.getPathForLocation(e.getX(), e.getY()));
        JPopupMenu popup = node.getPopupMenu();
        // A node may have no popup menu; then nothing is shown.
        if (popup != null) {
            popup.show(prjTree, e.getX(), e.getY());
        }
    }

    /**
     * Returns null when the pointer is over empty space or over a node that is not an FcgTreeNode.
     */
    private FcgTreeNode getNode(MouseEvent e) {
        TreePath path = prjTree.getPathForLocation(e.getX(), e.getY());
        if (path == null || !(path.getLastPathComponent() instanceof FcgTreeNode)) {
            return null;
        }
        return (FcgTreeNode) path.getLastPathComponent();
    }

    /**
     * 按项目历史记录重建“最近的项目”菜单，最近的排在前面。
     */
    public void updateHistoryPrjs() {
        // All old items are removed before the list is rebuilt, so calling this again never
        // duplicates entries.
        historyMenu.removeAll();
        List prjs = PrjFileHistory.getInstance().getHistoryPrjs();
        for (int i = 0; i < prjs.size(); i++) {
            PrjItem prj = (PrjItem) prjs.get(i);
            // The item shows the PrjItem's toString text, with the full project path as its
            // tooltip.
            JMenuItem item = new JMenuItem(prj.toString());
            item.setToolTipText(prj.getPrjPath());
            // Each item's listener captures its own path.
            item.addActionListener(new HistoryPrjListener(prj.getPrjPath()));
            historyMenu.add(item);
        }
        // With no history the menu is disabled rather than left empty.
        historyMenu.setEnabled(prjs.size() > 0);
    }

    /**
     * 重新打开最近的项目，步骤同打开项目。
     */
    private class HistoryPrjListener implements ActionListener {
        private String prjFile;

        HistoryPrjListener(String pPrjFile) {
            prjFile = pPrjFile;
        }

        /**
         * Steps in order: close the open editors, open the project, record it in the history,
         * rebuild this menu, clear modified, then announce the project change.
         */
        public void actionPerformed(ActionEvent e) {
            try {
                // If destroying the editors fails, the error is printed and the project is still
                // opened.
                DefaultEditorManager.getInstance().destroy();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            FcgService.getInstance().openProject(prjFile);
            PrjFileHistory.getInstance().addPrjFile(prjFile);
            updateHistoryPrjs();
            modified = false;
            // Inside the inner class, this is the HistoryPrjListener, so the event's source is the
            // listener, not the frame.
            DefaultEventDispatcher.getInstance().fireEvent(new TogglePrjEvent(this));
        }
    }

    public boolean isExistOpenedPrj() {
        return projectRootNode != null;
    }

    /**
     * 项目树，模型总是DefaultTreeModel
     */
    public DTTree getPrjTree() {
        return prjTree;
    }

    public ProjectRootNode getProjectRootNode() {
        return projectRootNode;
    }

    public void setProjectRootNode(ProjectRootNode pProjectRootNode) {
        projectRootNode = pProjectRootNode;
    }

    public EntityModelNode getEntityModelNode() {
        return entityModelNode;
    }

    public void setEntityModelNode(EntityModelNode pEntityModelNode) {
        entityModelNode = pEntityModelNode;
    }

    public BusinessModelNode getBusinessModelNode() {
        return businessModelNode;
    }

    public void setBusinessModelNode(BusinessModelNode pBusinessModelNode) {
        businessModelNode = pBusinessModelNode;
    }

    /**
     * 展开根节点和它的子节点（实体模型、业务模型）
     */
    public void expandTopNodes() {
        // Returns at once when no project tree is loaded.
        Object root = prjTree.getModel().getRoot();
        if (root == null) {
            return;
        }
        TreePath rootPath = new TreePath(root);
        prjTree.expandPath(rootPath);
        // Only the root and its direct children are expanded; deeper levels keep their state.
        for (int i = 0; i < prjTree.getModel().getChildCount(root); i++) {
            prjTree.expandPath(rootPath.pathByAddingChild(prjTree.getModel().getChild(root, i)));
        }
    }

    /**
     * The child goes last among the parent's children; going through DefaultTreeModel fires the
     * insert event so the tree redraws.
     */
    public void insertNode(MutableTreeNode pChild, MutableTreeNode pParent) {
        ((DefaultTreeModel) prjTree.getModel()).insertNodeInto(pChild, pParent, pParent.getChildCount());
    }

    /**
     * DefaultTreeModel.removeNodeFromParent throws IllegalArgumentException for a node that has no
     * parent.
     */
    public void removeNode(MutableTreeNode pNode) {
        ((DefaultTreeModel) prjTree.getModel()).removeNodeFromParent(pNode);
    }

    /**
     * 在编辑区显示编辑器
     */
    public void updateEditor(Editor pEditor) {
        // The old editor is removed first, so the area holds one editor at a time.
        editorPanel.removeAll();
        editorPanel.add(pEditor.getEditor(), BorderLayout.CENTER);
        // revalidate and repaint are needed because the panel's content changes after it is
        // already shown.
        editorPanel.revalidate();
        editorPanel.repaint();
    }

    public JSplitPane getPreviewSplitPanel() {
        return previewSplitPanel;
    }

    /**
     * 在项目树下面显示预览
     */
    public void setPreviewPanel(JPanel pPreviewPanel) {
        previewSplitPanel.setBottomComponent(pPreviewPanel);
        // Resetting to preferred sizes moves the divider so the new preview panel gets its own
        // preferred height.
        previewSplitPanel.resetToPreferredSizes();
    }
}
