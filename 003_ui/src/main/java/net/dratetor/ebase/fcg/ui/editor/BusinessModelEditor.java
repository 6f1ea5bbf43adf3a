/*
 * A Swing frame that serves as the business-model editor. Its content pane holds a toolbar and a
 * scroll pane. The toolbar has one button, which hands the click to the shared SelectPluginAction
 * instance. The scroll pane shows an FcgGraph built on the frame's own DefaultGraphModel. The
 * editor manager uses only the content pane, the title and the lifecycle methods. Here init, show,
 * hidden, destroy and save do nothing, and getPreviewPanel returns null, so the manager uses its
 * default preview panel instead.
 */
package net.dratetor.ebase.fcg.ui.editor;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JToolBar;

import net.dratetor.ebase.fcg.metadata.Table;
import net.dratetor.ebase.fcg.ui.actions.SelectPluginAction;
import net.dratetor.ebase.fcg.ui.graph.FcgGraph;

import org.jgraph.graph.DefaultGraphModel;

public class BusinessModelEditor extends JFrame implements Editor {
  private JPanel contentPane;
  JToolBar jToolBar1 = new JToolBar();
  BorderLayout borderLayout1 = new BorderLayout();
  JButton jButton9 = new JButton();
  JScrollPane jScrollPane1 = new JScrollPane();
  JButton jButton1 = new JButton();
  /**
   * 业务模型图形模型
   */
  DefaultGraphModel model=new DefaultGraphModel();
  /**
   * The graph is built on the model declared just above, so that field must be initialised first.
   */
  FcgGraph graph = new FcgGraph(model);
  Table table = new Table();

  /**Construct the frame*/
  public BusinessModelEditor() {
    try {
      jbInit();
    }
    catch(Exception e) {
      e.printStackTrace();
    }
  }
  
  /* (non-Javadoc)
   * @see net.dratetor.ebase.fcg.ui.editor.Editor#getTitle()
   */
  public String getTitle() {
    return "业务模型编辑";
  }
  
  /**
   * 初始化
   */
  public void init(){    
  }
  
  /**
   * 销毁编辑器
   *
   */
  public void destroy() {}
  
  /**
   * 显示编辑器
   *
   */
  public void show(){}
  
  /* (non-Javadoc)
   * @see net.dratetor.ebase.fcg.ui.editor.Editor#hidden()
   */
  public void hidden(){}
  
  /**
   * 判定当前编辑器与传入的对象是否相等
   * 
   * @param pObj      要判定的对象
   * @return 是否相等
   */
  public  boolean equals(Object pObj){
    // Every BusinessModelEditor equals every other one, and hashCode is a constant 1. Once any
    // instance is in the manager's editor list, contains() also matches a fresh one, so the fresh
    // one is shown without init and is not added again.
    if(!(pObj instanceof BusinessModelEditor))return false;
    return true;
  }
  
  public  int hashCode(){
    return 1;
  }
  
  /**
   * 获得图形光标
   * 
   * @return  图形光标
   */
  public Cursor getCursor(){
    return null;
  }

  /**
   * 设置图形光标
   * 
   * @param pCursor   图形光标
   */
  public void setCursor(Cursor pCursor){  
  }
  
  /**
   *获得编辑器预览图
   * 
   * @return  预览面板
   */  
  public JPanel getPreviewPanel(){
    return null;
  }
  
  /**
   * 保存编辑的内容
   * 
   */
  public void save(){
  }
  
  //Component initialization
  private void jbInit() throws Exception  {
    contentPane = (JPanel) this.getContentPane();
    contentPane.setLayout(borderLayout1);
    jButton9.setToolTipText("");
    jButton9.setText("选择业务插件");
    jButton9.addActionListener(new EntityEditor_jButton9_actionAdapter(this));
    jButton1.setText("jButton1");
    jScrollPane1.setAutoscrolls(false);
    // jPanel1 and borderLayout2 are declared lower in the class. Field initialisers run before the
    // constructor body, so both already exist when jbInit is called.
    jPanel1.setLayout(borderLayout2);
    contentPane.add(jToolBar1, BorderLayout.NORTH);
    jToolBar1.add(jButton9, null);
    contentPane.add(jScrollPane1, BorderLayout.CENTER);
    // Adding the graph to the viewport makes it the scrolled view of the pane.
    jScrollPane1.getViewport().add(graph, null);
  }
  
  /**
   * 获得内容面板
   * 
   * @return  内容面板
   */
  public Container getEditor(){
    return getContentPane();
  }



  public FcgGraph getGraph(){
    return graph;
  }

  public static String pdmFile=null;
  JPanel jPanel1 = new JPanel();
  BorderLayout borderLayout2 = new BorderLayout();
  /**
   * 选择业务插件事件
   * @param e
   */
  void jButton9_actionPerformed(ActionEvent e) {
    SelectPluginAction action=SelectPluginAction.getInstance();
    action.actionPerformed(e);
  }

  class EntityEditor_jButton9_actionAdapter implements java.awt.event.ActionListener{
    BusinessModelEditor adaptee;

    EntityEditor_jButton9_actionAdapter(BusinessModelEditor adaptee){
      this.adaptee = adaptee;
    }
    public void actionPerformed(ActionEvent e){
      // Forwards the toolbar click to the enclosing editor's handler, which runs the shared
      // plugin-selection action.
      adaptee.jButton9_actionPerformed(e);
    }
  }
}
