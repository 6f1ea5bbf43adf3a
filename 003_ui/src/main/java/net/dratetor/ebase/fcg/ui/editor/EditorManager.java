/*
 * Contract for activating, saving and destroying the editors of tree nodes, with an optional extra
 * mapper used during activation.
 */
package net.dratetor.ebase.fcg.ui.editor;

public interface EditorManager {
  public void setEditorMapper(EditorMapper pMapper);

  public void activeNode(Object pNode) throws Exception;

  public void activeNode(Object pNode, EditorMapper pPluginEditorMapper) throws Exception;

  public void destoryNode(Object pNode);
  
  public Editor getActivedEditor();

  public void save() throws Exception;
  
  public void destroy() throws Exception;
}
