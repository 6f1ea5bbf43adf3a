/*
 * Builds a Swing frame with a one-button toolbar above a scrolling graph view and exposes it
 * through the Editor interface, whose lifecycle methods here do nothing. getEditor returns the
 * content pane, and the editor's identity comes from the StyleNode set on it.
 */
package net.dratetor.ebase.fcg.ui.plugin.common.editor;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.event.ActionEvent;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JToolBar;

import net.dratetor.ebase.fcg.metadata.Table;
import net.dratetor.ebase.fcg.ui.actions.SelectEntityAction;
import net.dratetor.ebase.fcg.ui.editor.Editor;
import net.dratetor.ebase.fcg.ui.graph.FcgGraph;
import net.dratetor.ebase.fcg.ui.plugin.common.node.StyleNode;

import org.jgraph.graph.DefaultGraphModel;

public class StyleEditor extends JFrame implements Editor {

  /**
   * Node that decides this editor's identity in equals and hashCode; it stays null until
   * setStyleNode is called.
   */
  private StyleNode styleNode = null;

  private JPanel contentPane;

  /**Construct the frame*/
  public StyleEditor() {
    try {
      // Field initializers declared at the bottom of the class run before this constructor body,
      // so every component jbInit touches already exists; any exception is printed and the frame
      // is left partly built.
      jbInit();
    }
    catch(Exception e) {
      e.printStackTrace();
    }
  }
  public void init(){
  }//end init()

  public void destroy(){
  }//end destroy()
  public void show(){
  }//end show()
  public Cursor getCursor(){
    return null;
  }//end getCursor()
  public void setCursor(Cursor pCursor){
  }//end setCursor(Cursor pCursor)
  /**
   * Two editors are equal only when both hold equal style nodes; an argument whose node is null is
   * never equal, even to an editor whose own node is also null.
   */
  public boolean equals(Object pObj) {
    if(!(pObj instanceof StyleEditor)){
      return false;
    }
    StyleEditor objEditor = (StyleEditor)pObj;
    StyleNode objStyleNode = objEditor.getStyleNode();
    if(objStyleNode==null){
      return false;
    }

    return objStyleNode.equals(styleNode);
  }

  public String getTitle(){
    return "业务模块编辑";
  }

  public int hashCode() {
    // Uses identity hashing while no node is set, and otherwise hashes the node to match equals.
    if(styleNode == null){
      return super.hashCode();
    }
    return styleNode.hashCode();
  }

  public JPanel getPreviewPanel(){
     return null;
  }

  public void save(){
  }

  public void hidden(){
  }
  //Component initialization
  private void jbInit() throws Exception  {
    contentPane = (JPanel) this.getContentPane();
    contentPane.setLayout(borderLayout1);
    btnNewModule.setToolTipText("");
    btnNewModule.setActionCommand("导入PDM模型");
    btnNewModule.setText("业务模块");
    btnNewModule.addActionListener(new BusinessModelEditor_jButton9_actionAdapter(this));
    jButton1.setText("jButton1");
    jScrollPane1.setAutoscrolls(false);

    jPanel1.setLayout(borderLayout2);
    contentPane.add(jToolBar1, BorderLayout.NORTH);
    jToolBar1.add(btnNewModule, null);
    contentPane.add(jScrollPane1, BorderLayout.CENTER);
    // The graph, built over its own DefaultGraphModel, becomes the scroll pane's view.
    jScrollPane1.getViewport().add(graph, null);

  }

  public Container getEditor() {
    return this.getContentPane();
  }

  public static void main(String[] args) {
    StyleEditor editor = new StyleEditor();
    editor.pack();
    editor.setVisible(true);
  }
  JToolBar jToolBar1 = new JToolBar();
  BorderLayout borderLayout1 = new BorderLayout();
  JButton btnNewModule = new JButton();
  JScrollPane jScrollPane1 = new JScrollPane();
  JButton jButton1 = new JButton();

  DefaultGraphModel model = new DefaultGraphModel();
  FcgGraph graph = new FcgGraph(model);
  Table table = new Table();

  public static String pdmFile = null;

  JPanel jPanel1 = new JPanel();
  BorderLayout borderLayout2 = new BorderLayout();
  /**
   * Each call builds a fresh SelectEntityAction bound to this frame and passes the event on to it.
   */
  void jButton9_actionPerformed(ActionEvent e) {
    SelectEntityAction action = new SelectEntityAction(this);
    action.actionPerformed(e);
  }

  public StyleNode getStyleNode() {
    return styleNode;
  }

  public void setStyleNode(StyleNode styleNode) {
    this.styleNode = styleNode;
  }
}
