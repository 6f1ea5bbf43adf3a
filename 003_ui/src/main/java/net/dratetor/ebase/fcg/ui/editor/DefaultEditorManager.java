/*
 * Keeps one Editor per tree node and, when a node is activated, swaps the main frame's editor,
 * preview panel and title. Editors come from a mapper chain: the configured mapper is asked first
 * (a DefaultEditorMapper unless set), then an optional plugin mapper passed in by the caller.
 * Found editors are cached in editorsMap by node. The editors list holds the editors that have
 * already been initialised, which decides whether activation calls init before show. lastEditor
 * tracks the active editor so that removal and shutdown can hide it first.
 */
package net.dratetor.ebase.fcg.ui.editor;

import java.awt.Cursor;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.swing.JPanel;
import javax.swing.JSplitPane;

import net.dratetor.ebase.fcg.ui.FcgMain;
import net.dratetor.ebase.fcg.ui.panels.DefaultPreviewPanel;
import net.dratetor.ebase.fcg.util.Assert;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class DefaultEditorManager implements EditorManager {

  /**
   * An eagerly created shared instance, returned by getInstance. The public constructor still
   * allows separate managers, each with its own caches.
   */
  private static DefaultEditorManager me = new DefaultEditorManager();
  private final Log log =LogFactory.getLog(DefaultEditorManager.class);

  private DefaultPreviewPanel defaultPreviewPanel;

  private EditorMapper editorMapper;
  
  private Map editorsMap;
  private List editors;
  private Editor lastEditor;

  /**
   * @return  单实例对象
   */
  public static DefaultEditorManager getInstance() {
    return me;
  }
  
  public DefaultEditorManager() {    
    defaultPreviewPanel = DefaultPreviewPanel.getInstance();
    editorsMap = new HashMap();
    editors = new ArrayList();
    lastEditor = null;
  }
  
  /**
   * 提供特定编辑器
   * 
   * @param pNode       编辑点
   * @return  为编辑点提供编辑器
   */
  private synchronized Editor getEditor(Object pNode, EditorMapper pEditorMapper)
  {
    /**
     * 编辑节点不能为空
     */
    Assert.notNull(pNode, "节点对象不能为空");
    
    // Nodes are looked up by their equals and hashCode, so equal nodes share one cached editor.
    if(!editorsMap.containsKey(pNode)) {
      Editor editor = getEditorMapper().mapper(pNode);
      /**
       * 如果编辑映射器不能提供编辑器,则由传入的编辑映射器提供
       */
      if(editor == null && pEditorMapper != null) {
        editor = pEditorMapper.mapper(pNode);
      }
      
      // A null result is not cached, so both mappers are asked again the next time the same node
      // is activated.
      if(editor != null) {
        editorsMap.put(pNode, editor);
      }
    }
    
    return (Editor)editorsMap.get(pNode);  
  }

  /**
   * 设置编辑器映射器
   * 
   * @param pMapper   编辑器映射器
   */
  public void setEditorMapper(EditorMapper pMapper)
  {
    editorMapper = pMapper;
  }
  
  /**
   * 获得编辑器映射器
   * 
   * @return  已经设置的编辑器映射器，未设置时为默认映射器
   */
  public EditorMapper getEditorMapper(){
    // Created lazily on first use, so this getter never returns null, even after
    // setEditorMapper(null).
    if(editorMapper == null) {
      editorMapper = new DefaultEditorMapper();
    }
    return editorMapper;
  }

  /**
   * 销毁编辑管理器
   */
  public void destroy() throws Exception {
    /**
     * 隐藏当前编辑器
     */
    if(lastEditor != null)lastEditor.hidden();
    
    /**
     * 销毁所有的编辑器
     */
    Iterator i = editors.iterator();
    // An editor that fails is logged and skipped, so the rest are still destroyed; both
    // collections are cleared afterwards in any case.
    while(i.hasNext()) {
      Editor editor = null;
      try {
        editor = (Editor)i.next();
        editor.destroy();
      } catch(Throwable ex) {
        log.error(ex);
        ex.printStackTrace();
      }
    }
    editors.clear();
    editorsMap.clear();
  }

  /**
   * 获得当前激活的编辑器
   * 
   * @see net.dratetor.ebase.fcg.ui.editor.EditorManager#getActivedEditor()
   */
  public Editor getActivedEditor() {
    return lastEditor;
  }

  /**
   * 销毁当前节点
   * 
   * @param pNode         当前节点
   */
  public void destoryNode(Object pNode){
    Editor editor = (Editor)editorsMap.get(pNode);
    // A node that was never activated, or for which no mapper found an editor, has nothing cached
    // and is ignored.
    if(editor == null) return;
    if(editor == lastEditor) editor.hidden();
    editor.destroy();
    editorsMap.remove(pNode);
    editors.remove(editor);
    // The active editor is hidden before it is destroyed. lastEditor is then cleared so
    // getActivedEditor does not hand back a destroyed editor.
    if(editor == lastEditor) lastEditor = null;
  }

  /**
   * 激活节点,并显示此编辑器
   * 
   * @param pNode       被激活的节点
   * @param pPluginEditorMapper 插件编辑器映射器，如果树中不能找到编辑器，使用该方案获取编辑器
   * @throws Exception  异常
   * @see net.dratetor.ebase.fcg.ui.editor.EditorManager#activeNode(java.lang.Object, net.dratetor.ebase.fcg.ui.editor.EditorMapper)
   */
  public void activeNode(Object pNode, EditorMapper pPluginEditorMapper) throws Exception {
    Editor editor = getEditor(pNode, pPluginEditorMapper);
    if(editor == null) {
      throw new IllegalArgumentException(new StringBuffer().append("找不到节点:\"")
          .append(pNode).append("\" 对应的编辑器").toString());
    }

    Cursor oldCursor = FcgMain.getInstance().getMainFrame().getCursor();
    FcgMain.getInstance().getMainFrame().setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

    // Membership is tested with the editors' equals, so init runs only on an editor's first
    // activation; later activations call only show.
    if(editors.contains(editor)) {
      editor.show();
    } else {
      editor.init();
      editor.show();
      editors.add(editor);
    }      

    //更新编辑器显示
    FcgMain.getInstance().getMainFrame().updateEditor(editor);
    
    //Preview panel
    JSplitPane previewSplit = FcgMain.getInstance().getMainFrame().getPreviewSplitPanel();    
    // The preview is as wide as the split pane minus its right inset, with a fixed height of 200
    // pixels. For example, a 300-pixel split with a right inset of 2 gives a 298 by 200 preview.
    int width  = previewSplit.getWidth()-previewSplit.getInsets().right ;
    int height = 200;
    
    JPanel previewPanel = editor.getPreviewPanel();
    if(previewPanel == null) {
      previewPanel = defaultPreviewPanel;
    }
      
    // Setting the preferred, maximum and minimum sizes to the same value keeps layout managers
    // from stretching or shrinking the preview.
    Dimension size = new Dimension(width, height);
    previewPanel.setPreferredSize(size);
    previewPanel.setMaximumSize(size);
    previewPanel.setMinimumSize(size);
    FcgMain.getInstance().getMainFrame().setPreviewPanel(previewPanel);

    String title = editor.getTitle();
    // A null title falls back to a fixed text, so the frame title always reads "FCG - " followed
    // by some text.
    if(title == null) title = "www.modeltool.example";
    FcgMain.getInstance().getMainFrame().setTitle(new StringBuffer("FCG - ").append(title).toString());

    FcgMain.getInstance().getMainFrame().setCursor(oldCursor);
    // Recorded only after the frame has been updated, so an exception thrown earlier leaves the
    // previous editor as the active one.
    lastEditor = editor;  
  }

  /**
   * 激活节点
   * 
   * @param pNode       被激活的节点
   * @throws Exception  异常
   * @see net.dratetor.ebase.fcg.ui.editor.EditorManager#activeNode(java.lang.Object)
   */
  public void activeNode(Object pNode) throws Exception {
    // With no plugin mapper, only the configured mapper is consulted.
    activeNode(pNode, null);
  }

  /**
   * 保存所有编辑器编辑的内容
   * 
   * @throws Exception      异常
   */
  public void save() throws Exception {

    Iterator i = editors.iterator();
    // Editors are saved in the order they were first activated. A save that fails is logged and
    // the remaining editors still save.
    while(i.hasNext()) {
      Editor editor = null;
      try {
        editor = (Editor)i.next();
        editor.save();
      } catch(Throwable ex) {
        log.error(ex);
        ex.printStackTrace();
      }
    }
  }
}
