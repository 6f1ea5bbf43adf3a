/*
 * Renders tree cells by asking each PropertyNode for its own renderer. Values that are not
 * PropertyNodes, and nodes whose getCellRenderer returns null, are drawn by the default renderer
 * with no icon.
 */
package net.dratetor.ebase.fcg.ui.properties;

import java.awt.Component;

import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.TreeCellRenderer;

public class PropertyNodeCellRenderer extends DefaultTreeCellRenderer {

  private static final long serialVersionUID = 1L;

  public PropertyNodeCellRenderer() {
    super();
  }

  /* (non-Javadoc)
   * @see javax.swing.tree.DefaultTreeCellRenderer#getTreeCellRendererComponent(javax.swing.JTree, java.lang.Object, boolean, boolean, boolean, int, boolean)
   */
  public Component getTreeCellRendererComponent(JTree tree,
      Object value, 
      boolean sel, 
      boolean expanded, 
      boolean leaf, 
      int row, 
      boolean hasFocus) {
    if(!(value instanceof PropertyNode)) {
      super.getTreeCellRendererComponent(tree, value, sel, expanded, leaf, row, hasFocus);
      // setIcon(null) removes the icon that the super call just chose. setLeafIcon(null) also
      // clears the renderer's stored leaf icon, which later calls then use.
      setLeafIcon(null);
      setIcon(null);
      return this;
    }
    
    PropertyNode propNode = (PropertyNode)value;
    TreeCellRenderer cellRender = propNode.getCellRenderer();
    if (cellRender==null) {
      super.getTreeCellRendererComponent(tree, value, sel, expanded, leaf, row, hasFocus);
      setLeafIcon(null);
      setIcon(null);
      return this;
    }
    
    // A node-supplied renderer is used as is, with no icon clearing.
    return 
      cellRender.getTreeCellRendererComponent(tree, value, sel, expanded, leaf, row, hasFocus); 
  }

}
