/*
 * Creates a new editor for the node types it knows: the entity-model, business-model and style
 * main nodes. For any other node it returns null, which lets the manager try a plugin mapper. Each
 * call builds a fresh editor; caching is left to the caller.
 */
package net.dratetor.ebase.fcg.ui.editor;

import net.dratetor.ebase.fcg.ui.node.BusinessModelMainNode;
import net.dratetor.ebase.fcg.ui.node.EntityModelMainNode;
import net.dratetor.ebase.fcg.ui.plugin.common.editor.StyleEditor;
import net.dratetor.ebase.fcg.ui.plugin.common.node.StyleMainNode;
import net.dratetor.ebase.fcg.ui.plugin.common.node.StyleNode;

public class DefaultEditorMapper implements EditorMapper {

  /**
   * Creates a new DefaultEditorMapper object.
   */
  public DefaultEditorMapper() {
  }

  /**
   * 解析编辑器
   * 
   * @param pNode       编辑节点
   * @return  返回编辑器
   * @see net.dratetor.ebase.fcg.ui.editor.EditorMapper#mapper(java.lang.Object)
   */
  public Editor mapper(Object pNode) {
    //实体模型编辑器
    if(pNode instanceof EntityModelMainNode) {
      return new EntityModelEditor();
    }else if(pNode instanceof BusinessModelMainNode) {
      return new BusinessModelEditor();
    } else if(pNode instanceof StyleMainNode) {
      /**
       * 设置风格编辑器
       */
      StyleEditor editor = new StyleEditor();
      // The style editor works on the main node's parent. That parent must be a StyleNode, or the
      // cast throws ClassCastException.
      editor.setStyleNode((StyleNode)((StyleMainNode)pNode).getParent());
      return editor;
    }
    
    return null;
  }
}
