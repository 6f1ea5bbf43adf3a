/*
 * A Swing tree node that wraps a Property as its user object and supplies a right-click menu for
 * export, expand or collapse, and deletion. Each menu action goes through the PropertyPanel set
 * with setPropertyPanel, so that panel must be set before any menu is shown or used. Deletion
 * removes the node from the Swing tree model and its Property from the property tree, which keeps
 * both trees in step, and then activates a neighbouring node. Subclasses can supply their own cell
 * renderer and reuse the protected menu items.
 */
package net.dratetor.ebase.fcg.ui.properties;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeCellRenderer;

public class PropertyNode extends DefaultMutableTreeNode {

  /** 
   * 所属的属性面板
   */
  protected PropertyPanel propertyPanel;
  
  
  /**
   * @return propertyPanel
   */
  public PropertyPanel getPropertyPanel() {
    return propertyPanel;
  }



  /**
   * @param pPropertyPanel propertyPanel to set
   */
  public void setPropertyPanel(PropertyPanel pPropertyPanel) {
    this.propertyPanel = pPropertyPanel;
  }



  private JMenuItem what = new JMenuItem("这是什么?");
  private JMenuItem expandItem = new JMenuItem("展开儿子节点");
  private JMenuItem collapseItem = new JMenuItem("折叠儿子节点");
  /**
   * Protected so that subclasses can place delete and export in their own menus.
   */
  protected JMenuItem delItem = new JMenuItem("删除节点");
  protected JMenuItem exportItem = new JMenuItem("导出...");
  
  
  public PropertyNode() {
    super();
    // Every constructor calls initActionListener, so each node has exactly one listener per menu
    // item.
    initActionListener();
  }

  private void initActionListener(){
    what.addActionListener(new ActionListener(){
      public void actionPerformed(ActionEvent e) {
        JOptionPane.showMessageDialog(
            null, 
            new StringBuffer("节点:\"")
                .append(PropertyNode.this.toString())
                .append("\"没有右键功能菜单.")
                .toString(), 
                "FCG", 
                JOptionPane.INFORMATION_MESSAGE
                );
      }
    });
    
    exportItem.addActionListener(new ActionListener(){
      public void actionPerformed(ActionEvent e) {
        propertyPanel.exportProperty(getProperty());
      }
    });

    expandItem.addActionListener(new ActionListener(){
      public void actionPerformed(ActionEvent e) {
        propertyPanel.expandNode(PropertyNode.this);
      }
    });

    collapseItem.addActionListener(new ActionListener(){
      public void actionPerformed(ActionEvent e) {
        propertyPanel.collapseNode(PropertyNode.this);
      }
    });
    
    
    delItem.addActionListener(new ActionListener(){
      // Chooses the node to select after deletion, in this order: next sibling, then previous
      // sibling, then parent. It must run before the node is removed from the model, because a
      // detached node has no siblings or parent.
      private PropertyNode getNextActiveNode(){
        PropertyNode result = null;
        result = (PropertyNode)getNextSibling();
        if (result==null) {
          result = (PropertyNode)getPreviousSibling();
        }
        if (result==null) {
          result = (PropertyNode)getParent();
        }
        return result;
      }
      public void actionPerformed(ActionEvent e) {
        if (JOptionPane.showConfirmDialog(
            propertyPanel, 
            new StringBuffer("你确定删除节点 \"")
                .append(PropertyNode.this.toString())
                .append("\" 吗？")
                .toString(),
                "FCG", 
                JOptionPane.OK_CANCEL_OPTION
            ) == JOptionPane.OK_OPTION) {
          PropertyNode activeNode = getNextActiveNode();
          // Removes the node from the Swing model first and then detaches its Property, so the
          // tree view and the property tree stay consistent.
          propertyPanel.getModel().removeNodeFromParent(PropertyNode.this);
          getProperty().removeFromParent(); 
          // activeNode may be the parent when the deleted node had no siblings.
          propertyPanel.activeNode(activeNode);
          propertyPanel.setModify(true);
        }
      }
    });

  }
  
  /**
   * 判断当前节点是否可以删除
   * @return 可以删除true，不可以删除false 
   */
  protected boolean isMayDelete() {
    Property property = getProperty();
    if (property==null) {
      return false;
    }
    // Only nodes below "/userAttrs" can be deleted. For "/userAttrs/color" the next slash is at
    // index 10, giving "/userAttrs", so the result is true. For "/userAttrs" itself, or for the
    // root path "", indexOf returns -1 and the result is false.
    String path = property.getPath();
    int end = path.indexOf("/", 1);
    if (end>0) {
      String rootPath = path.substring(0, end);
      return "/userAttrs".equals(rootPath);
    }
    return false;
  }

  public PropertyNode(Object userObject, boolean allowsChildren) {
    super(userObject, allowsChildren);
    initActionListener();
  }

  public PropertyNode(Object userObject) {
    super(userObject);
    initActionListener();
  }

  
  
  public void onClick() {
  }

  public void onDblClick() {
  }
  
  public JPopupMenu getPopupMenu(){
    // A new menu is built on every call, so it reflects the node's current deletability and
    // expansion state.
    JPopupMenu popupMenu = new JPopupMenu();
    if (isMayDelete()) {
      popupMenu.add(delItem);
    }
    popupMenu.add(exportItem);
    
    // Expand or collapse is offered only when the node has children, and the choice depends on
    // whether the panel shows the node expanded.
    if (getChildCount()!=0) {
      if (propertyPanel.isExpanded(this)) {
        popupMenu.add(collapseItem);
      }
      else {
        popupMenu.add(expandItem);
      }
    }
    
    return popupMenu;
  }
  
  public Property getProperty() {
    // Returns null when the node wraps nothing or wraps an object other than a Property.
    Object userObj = getUserObject();
    if( userObj == null ) {
      return null;
    }
    if (!(userObj instanceof Property)) {
      return null;
    }
    return (Property)userObj;
  }
  

  /**
   * Null makes PropertyNodeCellRenderer draw this node with the default look; subclasses return a
   * renderer to take over drawing.
   */
  public TreeCellRenderer getCellRenderer() {
    return null;
  }
  
  /**
   * For a Property user object this shows the property's name.
   */
  public String toString() {
    Object userObj = getUserObject();
    if( userObj == null ) {
      return super.toString();
    }
    return userObj.toString();
  }
}
