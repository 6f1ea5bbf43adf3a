/*
 * A Swing frame that edits the project's entity model as a graph of table cells. init copies every
 * table symbol of the project's entity model into the graph, then points the shared parallel
 * router at this graph's model. save writes cell state back to the table symbols, but only once
 * the project has a file name. The select and zoom toggle buttons record the chosen tool in
 * selectedBtn and set a matching cursor on the graph. The graph is given this editor when it is
 * constructed. A PreviewPanel built on the same graph serves as the manager's preview.
 */
package net.dratetor.ebase.fcg.ui.editor;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JToggleButton;
import javax.swing.JToolBar;

import net.dratetor.ebase.fcg.metadata.Table;
import net.dratetor.ebase.fcg.metadata.TableSymbol;
import net.dratetor.ebase.fcg.ui.FcgMain;
import net.dratetor.ebase.fcg.ui.actions.LoadPDMAction;
import net.dratetor.ebase.fcg.ui.graph.EntityModelGraph;
import net.dratetor.ebase.fcg.ui.graph.FcgParallelRouter;
import net.dratetor.ebase.fcg.ui.graph.TableCell;
import net.dratetor.ebase.fcg.ui.resources.IconFactory;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.jgraph.graph.DefaultGraphModel;

public class EntityModelEditor extends JFrame implements Editor {

  private final Log log =LogFactory.getLog(EntityModelEditor.class);
  
  private JPanel contentPane;
  JToolBar jToolBar1 = new JToolBar();
  BorderLayout borderLayout1 = new BorderLayout();
  JButton loadPDMBtn = new JButton();
  JScrollPane jScrollPane1 = new JScrollPane();
  JButton jButton1 = new JButton();
  /**
   * 实体模型图形模型
   */
  DefaultGraphModel model=new DefaultGraphModel();
  /**
   * The graph receives this editor. model is declared above it, so it is already initialised here.
   */
  EntityModelGraph graph = new EntityModelGraph(model, this);
  Table table = new Table();
  /**
   * Grouping the four tool toggles keeps exactly one of them selected at a time.
   */
  ButtonGroup buttonGroup = new ButtonGroup();
  
  private JToggleButton selectBtn = new JToggleButton(IconFactory.getIcon("Select.gif"));
  private JToggleButton zoomBtn = new JToggleButton(IconFactory.getIcon("Zoom.gif"));
  private JToggleButton zoominBtn = new JToggleButton(IconFactory.getIcon("Zoomin.gif"));
  private JToggleButton zoomoutBtn = new JToggleButton(IconFactory.getIcon("Zoomout.gif"));
  
  /**
   * The tool currently chosen. jbInit sets it to the select button, and each toggle's listener
   * changes it.
   */
  private JToggleButton selectedBtn = null;
  
  /**
   * Field initialisers run top to bottom, so graph already exists when getGraph is called here.
   */
  private PreviewPanel overviewPanel = new PreviewPanel(getGraph());
  
  /**Construct the frame*/
  public EntityModelEditor() {
    try {
      jbInit();
    }
    catch(Exception e) {
      e.printStackTrace();
    }
  }
  
  /**
   * 初始化
   */
  public void init(){
    //将项目实体模型中的表符号加入图形
    TableSymbol[] tableSymbols=FcgMain.getInstance().getProject().getEntityModel().getTableSymbols();
    // Each symbol becomes one cell, which gets a port before it is inserted. An empty array leaves
    // the graph empty.
    for(int i=0;i<tableSymbols.length;i++){
      TableSymbol tableSymbol=tableSymbols[i];
      TableCell  cell=new TableCell(tableSymbol);
      cell.addPort();
      getGraph().insertTableCell(cell);
    }
    //设置路由算法使用共享实例
    FcgParallelRouter router=FcgParallelRouter.getSharedInstance();
    // The router is a shared instance, so whichever editor ran init most recently decides which
    // model it routes against.
    router.setModel(graph.getModel());
  }
  
  /**
   * 销毁编辑器
   */
  public void destroy() {
    // Swapping in an empty model drops all cells from the graph.
    graph.setModel(new DefaultGraphModel());
  }
  
  /* (non-Javadoc)
   * @see net.dratetor.ebase.fcg.ui.editor.Editor#getTitle()
   */
  public String getTitle() {
    return "实体模型编辑";
  }
  
  /**
   * 显示编辑器
   *
   */
  public void show(){
  }
  
  /* (non-Javadoc)
   * @see net.dratetor.ebase.fcg.ui.editor.Editor#hidden()
   */
  public void hidden(){}
  
  /* (non-Javadoc)
   * @see net.dratetor.ebase.fcg.ui.editor.Editor#getCursor()
   */
  public Cursor getCursor(){
    // Cursor calls go to the graph component rather than to the frame, matching the cursors that
    // the tool buttons set.
    return graph.getCursor() ;
  }
  
  /* (non-Javadoc)
   * @see net.dratetor.ebase.fcg.ui.editor.Editor#setCursor(java.awt.Cursor)
   */
  public void setCursor(Cursor pCursor){
    graph.setCursor(pCursor);
  }
  
  /* (non-Javadoc)
   * @see net.dratetor.ebase.fcg.ui.editor.Editor#getPreviewPanel()
   */
  public JPanel getPreviewPanel(){
    return overviewPanel ;
  }
  
  /* (non-Javadoc)
   * @see net.dratetor.ebase.fcg.ui.editor.Editor#save()
   */
  public void save(){
    // Without a project file name, nothing is written back to the table symbols.
    if(FcgMain.getInstance().getProjectFileName()!=null){
      getGraph().updateTableSymbol();
    }
  }
  
  //Component initialization
  private void jbInit() throws Exception  {
    // A large fixed preferred size lets the scroll pane scroll across a wide drawing area.
    graph.setPreferredSize(new Dimension(6144, 4608));
    contentPane = (JPanel) this.getContentPane();
    contentPane.setLayout(borderLayout1);
    loadPDMBtn.setToolTipText("");
    loadPDMBtn.setActionCommand("导入PDM模型");
    loadPDMBtn.setText("导入PDM模型");
    // Clicks pass through the adapter to jButton9_actionPerformed, which runs the shared
    // LoadPDMAction.
    loadPDMBtn.addActionListener(new EntityEditor_jButton9_actionAdapter(this));
    jButton1.setText("jButton1");
    jScrollPane1.setAutoscrolls(false);
    // jPanel1 and borderLayout2 are declared further down, but they are already initialised
    // because field initialisers run before the constructor calls jbInit.
    jPanel1.setLayout(borderLayout2);
    contentPane.add(jToolBar1, BorderLayout.NORTH);
    buttonGroup.add(selectBtn);
    buttonGroup.add(zoomBtn);
    buttonGroup.add(zoominBtn);
    buttonGroup.add(zoomoutBtn);
    jToolBar1.add(selectBtn, null);
    jToolBar1.add(zoomBtn, null);
    jToolBar1.add(zoominBtn, null);
    jToolBar1.add(zoomoutBtn, null);
    jToolBar1.addSeparator();
    selectBtn.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        selectedBtn=selectBtn;
        graph.setCursor(Cursor.getDefaultCursor());
      }
    });
    // Starts in select mode. setSelected does not fire an ActionEvent, so the tool, the cursor and
    // the pressed state are all set by hand here.
    selectedBtn=selectBtn;
    graph.setCursor(Cursor.getDefaultCursor());
    selectBtn.setSelected(true);
    
    zoomBtn.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        selectedBtn=zoomBtn;
        // Each zoom tool sets its own cursor, obtained by name from IconFactory.
        graph.setCursor(IconFactory.getCursor("Zoom.gif"));
      }
    });
    
    zoominBtn.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        selectedBtn=zoominBtn;
        graph.setCursor(IconFactory.getCursor("Zoomin.gif"));
      }
    });
    
    zoomoutBtn.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        selectedBtn=zoomoutBtn;
        graph.setCursor(IconFactory.getCursor("Zoomout.gif"));
      }
    });
    // The import button sits after the separator, apart from the tool toggles.
    jToolBar1.add(loadPDMBtn, null);
    
    contentPane.add(jScrollPane1, BorderLayout.CENTER);
    jScrollPane1.getViewport().add(graph, null);
    
    this.createBorder();
  }
  
  /**
   * 初始化图形效果
   */
  private void createBorder(){
  }
  
  /**
   * 获得内容面板
   * 
   * @return  内容面板
   */
  public Container getEditor(){
    return getContentPane();
  }
  
  
  
  public EntityModelGraph getGraph(){
    return graph;
  }
  
  public static String pdmFile=null;
  JPanel jPanel1 = new JPanel();
  BorderLayout borderLayout2 = new BorderLayout();
  /**
   * 导入PDM模型事件
   * @param e
   */
  void jButton9_actionPerformed(ActionEvent e) {
    LoadPDMAction action=LoadPDMAction.getInstance();
    action.actionPerformed(e);
  }
  
  public boolean equals(Object pObj){
    // As in the business editor, every instance equals every other and hashCode is 1, so the
    // manager's list treats a second instance as the same editor.
    if(!(pObj instanceof EntityModelEditor))return false;
    return true;
  }
  
  public  int hashCode(){
    return 1;
  }
  
  class EntityEditor_jButton9_actionAdapter implements java.awt.event.ActionListener{
    EntityModelEditor adaptee;
    
    EntityEditor_jButton9_actionAdapter(EntityModelEditor adaptee){
      this.adaptee = adaptee;
    }
    public void actionPerformed(ActionEvent e){
      // Forwards the import click to the enclosing editor.
      adaptee.jButton9_actionPerformed(e);
    }
  }
  /**
   * @return  返回 selectedBtn。
   */
  public JToggleButton getSelectedBtn() {
    // Returns the tool chosen last; construction sets it to the select button.
    return selectedBtn;
  }
  /**
   * @return  返回 selectBtn。
   */
  public JToggleButton getSelectBtn() {
    return selectBtn;
  }
  /**
   * @return  返回 zoomBtn。
   */
  public JToggleButton getZoomBtn() {
    return zoomBtn;
  }
  /**
   * @return  返回 zoominBtn。
   */
  public JToggleButton getZoominBtn() {
    return zoominBtn;
  }
  /**
   * @return  返回 zoomoutBtn。
   */
  public JToggleButton getZoomoutBtn() {
    return zoomoutBtn;
  }
}
