package net.dratetor.ebase.fcg.ui.editor;

import java.awt.Container;
import java.awt.Cursor;

import javax.swing.JPanel;

/**
 * Lifecycle as driven by DefaultEditorManager: init() once on first activation, show() on every
 * activation, hidden() before destroy() when active, save() on save-all.
 */
public interface Editor
{
  /**
   * 获得内容面板
   *
   * @return  内容面板
   */
  public Container getEditor();
  
  /**
   * 初始化
   * 
   */
  public void init();
  
  /**
   * 销毁编辑器
   *
   */
  public void destroy();
  
  /**
   * 显示编辑器
   *
   */
  public void show();
  
  /**
   * 隐藏编辑器
   * 
   */
  public void hidden();
  
  /**
   * 保存编辑的内容
   * 
   */
  public void save();

  /**
   * 获得图形光标
   * 
   * @return  图形光标
   */
  public Cursor getCursor();

  /**
   * 设置图形光标
   * 
   * @param pCursor   图形光标
   */
  public void setCursor(Cursor pCursor);
  
  /**
   *获得编辑器预览图
   * 
   * @return  预览面板
   */
  public JPanel getPreviewPanel();
  /**
   * 获取标题
   * 
   * @return    标题
   */
  public String getTitle();
}
