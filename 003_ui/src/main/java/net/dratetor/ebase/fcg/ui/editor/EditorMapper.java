/*
 * A single-method contract that supplies the editor for a given node.
 */
package net.dratetor.ebase.fcg.ui.editor;

public interface EditorMapper
{
  public Editor mapper(Object pNode);
}
