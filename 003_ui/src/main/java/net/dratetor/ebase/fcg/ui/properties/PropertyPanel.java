/*
 * Shows a PropertyTree as a Swing JTree on the left of a split pane, with the editor for the
 * active node on the right and that node's path in a label across the top. buildTree turns each
 * Property into a PropertyNode through the node mapper, depth first, and then activates the first
 * row. activeNode swaps in that node's editor, which getEditor creates once per node and caches.
 * isValidData and doOk iterate that cache so a caller can validate and then commit every editor
 * opened so far. When a subclass enables it, an export/import bar writes the root's child
 * properties to .fpt files through Exporter, or reads them back through Importer and then rebuilds
 * the tree.
 */
package net.dratetor.ebase.fcg.ui.properties;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.filechooser.FileFilter;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.MutableTreeNode;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

import net.dratetor.ebase.fcg.metadata.ExtendedAttribute;
import net.dratetor.ebase.fcg.ui.properties.bak.BakItem;
import net.dratetor.ebase.fcg.ui.properties.bak.Exporter;
import net.dratetor.ebase.fcg.ui.properties.bak.Importer;
import net.dratetor.ebase.fcg.ui.properties.util.Catalog2AttributeConverterMapper;
import net.dratetor.ebase.fcg.ui.properties.util.Catalog2PropertyDataConverterMapper;
import net.dratetor.ebase.fcg.ui.properties.util.PropertyUtil;
import net.dratetor.ebase.fcg.ui.properties.util.support.DefaultCatalog2AttributeConverterMapper;
import net.dratetor.ebase.fcg.ui.properties.util.support.DefaultCatalog2PropertyDataConverterMapper;
import net.dratetor.ebase.fcg.ui.util.SwingUtil;

/**
 * <p>Title: 属性面板</p>
 */
public class PropertyPanel extends JPanel {
  BorderLayout borderLayout1 = new BorderLayout();
  /**
   * The tree on display; when null, buildTree returns at once. setProertyTree only stores a new
   * value, because buildTree runs only from jbInit and after an import.
   */
  private PropertyTree proertyTree = null;
  /**
   * Set to true after a successful import; nothing in this class sets it back to false. Read it
   * through isModify.
   */
  private boolean modify = false;
  /**
   * Overrides getInsets to leave a 2-pixel margin on every side of the path header.
   */
  JPanel topPanel = new JPanel(){
    public Insets getInsets(){
      return(new Insets(2,2,2,2));
    }

  };
  JPanel bodyPanel = new JPanel();
  JPanel topPathPanel = new JPanel();
  JPanel topTitlePanel = new JPanel();
  BorderLayout borderLayout2 = new BorderLayout();
  JLabel jLabel1 = new JLabel();
  JLabel treePathLabel = new JLabel();
  BorderLayout borderLayout3 = new BorderLayout();
  /**
   * Despite the name, this is a split pane: the left side holds the tree and the backup buttons,
   * the right side holds propEditorPanel, and jbInit puts the divider at 160 pixels.
   */
  JSplitPane bodyScroll = new JSplitPane();
  BorderLayout borderLayout4 = new BorderLayout();
  JScrollPane jScrollPane1 = new JScrollPane();
  JTree propTree = new JTree();
  JPanel propEditorPanel = new JPanel();

  /**
   * 传入一个属性树
   * @param pPropertyTree PropertyTree
   */
  public PropertyPanel(PropertyTree pPropertyTree) {
    // Must be stored before jbInit, because jbInit calls buildTree, which reads it.
    proertyTree = pPropertyTree;
    try {
      jbInit();
    }
    catch(Exception exception) {
      exception.printStackTrace();
    }
  }

  /**
   * Replaced on each buildTree; insertNode reads the JTree's model instead, which is this same
   * object once a tree has been built.
   */
  private DefaultTreeModel treeModel = null;

  /**
   * 重新构造树
   */
  private void buildTree() {
    if(proertyTree == null) {
      return;
    }
    // Detaches the previous model; the new node hierarchy is assembled off screen and attached in
    // one step by setModel below.
    propTree.setModel(null);
    Property root = proertyTree.getRoot();
    PropertyNodeMapper nodeMapper = getPropertyNodeMapper();
    PropertyNode rootNode = (PropertyNode) nodeMapper.mapper(root);
    rootNode.setPropertyPanel(this);

    // Depth first: each child node is appended after its siblings and then filled recursively, so
    // node order matches children(). For example, a root with children [a, b], where a has [a1],
    // yields root→a→a1 and root→b. Every node gets this panel so it can call back.
    class TreeBuilder {
      public void build(Property pProperty, PropertyNode pNode) {
        if(pProperty == null)
          return;
        List childrenProp = pProperty.children();
        for(int i = 0; i < childrenProp.size(); i ++) {
          Property prop = (Property) childrenProp.get(i);
          PropertyNode node = (PropertyNode) nodeMapper.mapper(prop);
          node.setPropertyPanel(PropertyPanel.this);
          pNode.insert(node, pNode.getChildCount()); //追加到最后
          build(prop, node); //递归
        }
      }
    }
    TreeBuilder builder = new TreeBuilder();
    builder.build(root, rootNode);
    treeModel = new DefaultTreeModel(rootNode);
    propTree.setCellRenderer(new PropertyNodeCellRenderer());
    propTree.setModel(treeModel);
    // With the root hidden (the default), row 0 is the first child. Activating it fills the editor
    // pane at once; if there is no row, nothing is selected and no editor is shown.
    propTree.setSelectionRow(0);
    Object selectedNode = propTree.getLastSelectedPathComponent();
    if(selectedNode instanceof PropertyNode) {
      activeNode((PropertyNode) selectedNode);
    }
  }

  /**
   * 插入一个节点
   * @param pNewNode MutableTreeNode
   */
  public void insertNode(MutableTreeNode pNewNode, MutableTreeNode pParentNode){
    // Going through the model notifies the JTree so it shows the new last child of pParentNode.
    DefaultTreeModel model = (DefaultTreeModel) propTree.getModel();
    model.insertNodeInto(pNewNode, pParentNode, pParentNode.getChildCount());
  }

  public DefaultTreeModel getModel(){
   return treeModel;
 }
  /**
   * Refreshes the node made current by activeNode or a double click; does nothing while none is
   * set.
   */
  public void nodeChanged(){
    nodeChanged(currNode);
  }

  public void nodeChanged(TreeNode pNode){
    if(pNode == null)
      return;
    // Tells the model that the node's display has changed, so the renderer redraws its text.
    treeModel.nodeChanged(pNode);
  }

  public boolean isExpanded(TreeNode pNewNode) {
    // These four helpers convert a node to its TreePath with SwingUtil.getPath and then query or
    // change the JTree's expansion state.
    TreePath treePath = SwingUtil.getPath(pNewNode);
    return propTree.isExpanded(treePath);
  }

  public void expandNode(TreeNode pNewNode){
    TreePath treePath = SwingUtil.getPath(pNewNode);
    propTree.expandPath(treePath);
  }

  public boolean isCollapsed(TreeNode pNewNode){
    TreePath treePath = SwingUtil.getPath(pNewNode);
    return propTree.isCollapsed(treePath);
  }

  public void collapseNode(TreeNode pNewNode){
    TreePath treePath = SwingUtil.getPath(pNewNode);
    propTree.collapsePath(treePath);
  }

  //可以确认的时候之前校验是否有效
  public boolean isValidData(){
    // Only editors already created, that is for nodes activated at least once, are checked. The
    // loop stops at the first invalid one, and with no editors the result is true.
    Iterator i = editors.values().iterator();
    boolean valid = true;
    while(i.hasNext()) {
      PropertyEditor editor = (PropertyEditor) i.next();
      if(!editor.isValidData()) {
        valid = false;
        break;
      }
    }
    return valid;
  }

  public void doOk(){
    // Calls onOk on every cached editor in creation order (LinkedHashMap); it does not call
    // isValidData itself.
    Iterator i = editors.values().iterator();
    while(i.hasNext()) {
      PropertyEditor editor = (PropertyEditor) i.next();
      editor.onOk();
    }
  }

  /**
   * 激活一个节点
   * @param pNode PropertyNode
   */
  public void activeNode(PropertyNode pNode){
    if(pNode == null)
      return;
    // The old cursor is restored in finally, so the wait cursor does not stay if editor creation
    // throws.
    Cursor oldCursor = getCursor();
    try {
      setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
      // Builds the header text from the node texts on the path. For the path [root, A, B], a
      // visible root gives "root->A->B" and a hidden root gives "A->B".
      TreePath path = SwingUtil.getPath(pNode);
      Object[] objs = path.getPath();
      StringBuffer sb = new StringBuffer();
      for(int i = 0; i < objs.length; i ++) {
        if(propTree.isRootVisible()) {
          if(i == objs.length - 1) {
            sb.append(objs[i]);
          }else {
            sb.append(objs[i]).append("->");
          }
        }else{
          if(i == 0) {
            continue;
          }
          if(i == objs.length - 1) {
            sb.append(objs[i]);
          }else {
            sb.append(objs[i]).append("->");
          }
        }
      }
      setCurrPath(sb.toString());
      PropertyEditor editor = getEditor(pNode);
      // The editor component is replaced only when the editor changes, so clicking the same node
      // again keeps its component as it is. revalidate and repaint are needed because the panel's
      // children changed while it was showing.
      if(lastEditor != editor) {
        propEditorPanel.removeAll();
        propEditorPanel.add(editor.getEditor(), BorderLayout.CENTER);
        propEditorPanel.revalidate();
        propEditorPanel.repaint();
      }
      lastEditor = editor;
      currNode = pNode;
      // Runs after lastEditor and currNode are updated, so the node's handler sees itself as
      // current.
      pNode.onClick();
    }finally {
      setCursor(oldCursor);
    }
    // Keeps the tree selection in step when activeNode is called from code rather than by a click.
    selectNode(pNode);
  }

  /**
   * 选中某一个节点
   * @param node TreeNode
   */
  public void selectNode(TreeNode node) {
    if(node == null) {
      return;
    }
    TreePath treePath = SwingUtil.getPath(node);
    // Guards against SwingUtil.getPath returning null, in which case the selection is left
    // unchanged.
    if(treePath == null) {
      return;
    }
    propTree.setSelectionPath(treePath);
  }

  /**
   * 点击鼠标，激活节点
   * @param e MouseEvent
   */
  public void tree_mouseClicked(MouseEvent e){
    DefaultMutableTreeNode node = null;
    // Works from the tree's current selection, not from the point under the mouse.
    Object temp = propTree.getLastSelectedPathComponent();
    if(temp == null)
      return;
    node = (DefaultMutableTreeNode) temp;
    if(!(node instanceof PropertyNode))
      return;
    PropertyNode propNode = (PropertyNode) node;
    //双击节点
    if(e.getClickCount() == 2) {
      // A double click only makes the node current and calls its handler; the editor pane is left
      // unchanged.
      currNode = propNode;
      propNode.onDblClick();
      return;
    }
    JPopupMenu popup = propNode.getPopupMenu();
    if(popup == null) {
      // A node without a popup is activated only by a single non-right click; right clicks on it
      // are ignored.
      if(e.getClickCount() == 1 && !SwingUtilities.isRightMouseButton(e)) {
        activeNode(propNode);
      }
      return;
    }
    // Only released clicks arrive here, and on some platforms the popup trigger is the press, so a
    // released right button also opens the menu.
    if(e.isPopupTrigger() || SwingUtilities.isRightMouseButton(e)){
      popup.show(e.getComponent(), e.getX(), e.getY());
      popup.setVisible(true);
      return;
    }
    // Single left click on a node that has a popup. A click count of 3 or more is not handled in
    // either branch.
    if(e.getClickCount() == 1 && !SwingUtilities.isRightMouseButton(e)) {
      activeNode(propNode);
    }
  }

  /**
   * Cache of node → editor in insertion order. Entries are only added; buildTree makes new nodes,
   * so editors of nodes from earlier builds stay here and are still visited by isValidData and
   * doOk.
   */
  private Map editors = new LinkedHashMap();
  /**
   * The editor last placed in propEditorPanel, compared by identity to skip swapping.
   */
  private PropertyEditor lastEditor = null;
  private PropertyNode currNode = null;

  /**
   * 取出一个节点得对应编辑器,这里做了缓存处理
   * @param pNode PropertyNode
   * @return PropertyEditor
   */
  protected PropertyEditor getEditor(PropertyNode pNode) {
    if(pNode == null) {
      return null;
    }
    if(!editors.containsKey(pNode)) {
      // Created on first request from the node's user object by a fresh editor mapper, stored, and
      // then initialised with the node's property and this panel.
      PropertyEditor editor = getPropertyEditorMapper().mapper((Property) pNode.getUserObject());
      editors.put(pNode, editor);
      editor.init(pNode.getProperty(), this);
    }
    PropertyEditor result = (PropertyEditor) editors.get(pNode);
    return result;
  }

  private void setCurrPath(String pPath) {
    treePathLabel.setText(pPath);
  }

  /**
   * Leaves proertyTree null, so jbInit's buildTree builds no nodes.
   */
  public PropertyPanel() {
    try {
      jbInit();
    }
    catch(Exception exception) {
      exception.printStackTrace();
    }
  }
  static class DirFilter extends FileFilter  {
  final PropertyPanel propertyPanel;
   DirFilter(PropertyPanel panel) {
     propertyPanel = panel;
   }
   /**
    * Accepts directories, so the user can navigate, and names ending in ".fpt" in any case, for
    * example "DATA.FPT".
    */
   public boolean accept(File f) {
     if(f.isDirectory()){
       return true;
     }else{
       if(f.getName().toLowerCase().endsWith(".fpt"))
         return true;
       else return false;
     }
   }
   public String getDescription(){
     return "*.fpt FCG属性文件";
   }
 }
 /**
  * Subclass hook, read in jbInit before the tree is built. It also decides whether row 0 is the
  * root and whether the path label starts at the root.
  */
 protected boolean isRootVisible(){
   return false;
 }
 private JPanel leftPanel = new JPanel();
 /**
  * Leaves 5 pixels above and below the export/import buttons.
  */
 private JPanel exportPanel = new JPanel(){
     public Insets getInsets(){
       return(new Insets(5,0,5,0));
     }
   };
 private JButton exportBtn = new JButton("导出全部");
 private JButton importBtn = new JButton("导入");
 private void jbInit() throws Exception {
    this.setBorder(BorderFactory.createEtchedBorder());
    propTree.setRootVisible(isRootVisible());
    this.setLayout(borderLayout1);
    propEditorPanel.setLayout(new BorderLayout());
    topPanel.setLayout(borderLayout2);
    jLabel1.setText("当前路径：");
    topPathPanel.setLayout(borderLayout3);
    bodyPanel.setLayout(borderLayout4);
    this.setMinimumSize(new Dimension(500, 500));
    this.setPreferredSize(new Dimension(500, 500));
    this.add(topPanel, BorderLayout.NORTH);
    this.add(bodyPanel, BorderLayout.CENTER);
    topPanel.add(topTitlePanel, BorderLayout.WEST);
    topTitlePanel.add(jLabel1);
    topPanel.add(topPathPanel, BorderLayout.CENTER);
    topPathPanel.add(treePathLabel,  BorderLayout.CENTER);
    bodyPanel.add(bodyScroll, BorderLayout.CENTER);
    exportPanel.setLayout(new FlowLayout());
    exportPanel.add(exportBtn);
    exportPanel.add(importBtn);
    // The "left" and "right" constraints place the components on either side of the split pane.
    bodyScroll.add(leftPanel, "left");
    leftPanel.setLayout(new BorderLayout());
    leftPanel.add(jScrollPane1, BorderLayout.CENTER);
    leftPanel.add(exportPanel, BorderLayout.SOUTH);
    bodyScroll.add(propEditorPanel, "right");
    jScrollPane1.getViewport().add(propTree);
    bodyScroll.setDividerLocation(160);
    bodyScroll.setOneTouchExpandable(true);
    // Handled on release, so a popup opened by a right button release is covered (see
    // tree_mouseClicked).
    propTree.addMouseListener(new MouseAdapter(){
      public void mouseReleased(MouseEvent e){
        tree_mouseClicked(e);
      }
    });
    propTree.setRootVisible(isRootVisible());
    buildTree();
    // Runs after buildTree, since it acts on the model that was just set.
    SwingUtil.expandAll(propTree);
    // Hidden unless a subclass returns true from isShowBakPanel.
    exportPanel.setVisible(isShowBakPanel());
    exportBtn.addActionListener(new ActionListener() {
                  public void actionPerformed(ActionEvent e) {
                    //选择文件
                    JFileChooser fc = new JFileChooser();
                    fc.addChoosableFileFilter(new DirFilter(PropertyPanel.this));
                    int returnVal = fc.showSaveDialog(PropertyPanel.this);
                    if (returnVal != JFileChooser.APPROVE_OPTION) {
                      return;
                    }
                    File file = fc.getSelectedFile();
                    String fileName = file.getAbsolutePath();
                    // Adds the extension when it is missing, for example "conf" becomes
                    // "conf.fpt". The overwrite check below applies to that final name.
                    if(!fileName.toLowerCase().endsWith(".fpt")) {
                      fileName += ".fpt";
                    }
                    try {
                      if(new File(fileName).exists()){
                          int retResult = JOptionPane.showConfirmDialog(PropertyPanel.this, "文件:\"" + fileName + "\"已经存在,是否覆盖?", "FCG", JOptionPane.YES_NO_OPTION);
                          if(retResult != JOptionPane.YES_OPTION)
                            return;
                        }
                      // Writes one BakItem for each child of the root. Errors are printed and
                      // reported in a dialog that names the file as the user chose it.
                      Exporter.getInstance().export(getAllBakItems(), fileName);
                      JOptionPane.showMessageDialog(PropertyPanel.this, "导出成功!", "FCG",
                           JOptionPane.INFORMATION_MESSAGE);
                    }catch(Exception e1){
                      e1.printStackTrace();
                      JOptionPane.showMessageDialog(PropertyPanel.this, "导出文件\"" + file.getName() + "\"失败!", "FCG",
                          JOptionPane.INFORMATION_MESSAGE);
                    }

                  }
                });
          importBtn.addActionListener(new ActionListener() {
                        public void actionPerformed(ActionEvent e) {
                          //选择文件
                          JFileChooser fc = new JFileChooser();
                          fc.addChoosableFileFilter(new DirFilter(PropertyPanel.this));
                          // Unlike export, no ".fpt" is appended; the chosen path is used as is.
                          int returnVal = fc.showSaveDialog(PropertyPanel.this);
                          if (returnVal != JFileChooser.APPROVE_OPTION) {
                            return;
                          }
                          File file = fc.getSelectedFile();
                          String fileName = file.getAbsolutePath();
                          try {
                            // Order matters: the file is merged into the PropertyTree first, then
                            // the whole tree is written back to the same file. Only after that are
                            // the nodes rebuilt, since nodes are created only in buildTree, and
                            // the panel is marked as modified.
                            Importer.getInstance().importFPT(fileName, getAttributeConverterMapper(), getProertyTree());
                            //导入后马上导出
                            Exporter.getInstance().export(getAllBakItems(), fileName);
                            //刷新树
                            buildTree();
                            SwingUtil.expandAll(propTree);
                            //设置修改标志
                            setModify(true);
                            JOptionPane.showMessageDialog(PropertyPanel.this, "导入成功!", "FCG",
                                           JOptionPane.INFORMATION_MESSAGE);
                          }catch(Exception e1){
                            e1.printStackTrace();
                            JOptionPane.showMessageDialog(PropertyPanel.this, "导入文件\"" + file.getName() + "\"失败!", "FCG",
                                                       JOptionPane.INFORMATION_MESSAGE);
                          }
                        }

                      });
  }

  protected boolean isShowBakPanel(){
    return false;
  }
  /**
   * Exports one property. It is converted to an ExtendedAttribute and wrapped with its path before
   * the file dialog opens, so the conversion runs even if the user cancels. The naming and
   * overwrite rules match export-all.
   */
  public void exportProperty(Property pProperty) {
    if(pProperty == null){
      return;
    }
    String path = pProperty.getPath();
    ExtendedAttribute exAttr = PropertyUtil.convert(pProperty, getPropertyConverterMapper());
    BakItem bakItem =new BakItem(path, exAttr.toString());
    //选择文件
    JFileChooser fc = new JFileChooser();
    fc.addChoosableFileFilter(new DirFilter(PropertyPanel.this));
    int returnVal = fc.showSaveDialog(this);
    if(returnVal != JFileChooser.APPROVE_OPTION) {
      return;
    }
    File file = fc.getSelectedFile();
    String fileName = file.getAbsolutePath();
    if(!fileName.toLowerCase().endsWith(".fpt")) {
      fileName += ".fpt";
    }
    try {
      if(new File(fileName).exists()) {
        int retResult = JOptionPane.showConfirmDialog(this, "文件:\"" + fileName + "\"已经存在,是否覆盖?", "FCG", JOptionPane.YES_NO_OPTION);
        if(retResult != JOptionPane.YES_OPTION)
          return;
      }
      Exporter.getInstance().export(new BakItem[]{bakItem}, fileName);
      JOptionPane.showMessageDialog(this, "导出成功!", "FCG",
           JOptionPane.INFORMATION_MESSAGE);
    }catch(Exception e1){
      e1.printStackTrace();
      JOptionPane.showMessageDialog(this, "导出文件\"" + file.getName() + "\"失败!", "FCG",
          JOptionPane.INFORMATION_MESSAGE);
    }

  }
  /**
   * Covers only the root's direct children; the root itself is not written, and a root with no
   * children gives an empty array.
   */
  private BakItem[] getAllBakItems(){
    List children = proertyTree.getRoot().children();
    List result = new ArrayList();
    for(int i = 0; i < children.size(); i ++) {
      Property prop = (Property) children.get(i);
      String path = prop.getPath();
      ExtendedAttribute exAttr = PropertyUtil.convert(prop, getPropertyConverterMapper());
      BakItem bakItem = new BakItem(path, exAttr.toString());
      result.add(bakItem);
    }
    return(BakItem[]) result.toArray(new BakItem[0]);
  }

  /**
   * Subclass hooks. Each call returns a new default instance, for example one editor mapper for
   * each editor getEditor creates.
   */
  protected PropertyEditorMapper getPropertyEditorMapper() {
    return new DefaultPropertyEditorMapper();
  }

  protected Catalog2PropertyDataConverterMapper getPropertyConverterMapper() {
    return new DefaultCatalog2PropertyDataConverterMapper();
  }

  protected Catalog2AttributeConverterMapper getAttributeConverterMapper() {
    return new DefaultCatalog2AttributeConverterMapper();
  }
  protected PropertyNodeMapper getPropertyNodeMapper(){
    return new DefaultPropertyNodeMapper();
  }

  public boolean isModify(){
    return modify;
  }
  public void setModify(boolean modify){
    this.modify = modify;
  }
  public PropertyTree getProertyTree(){
    return proertyTree;
  }
  public void setProertyTree(PropertyTree proertyTree){
    this.proertyTree = proertyTree;
  }
}
