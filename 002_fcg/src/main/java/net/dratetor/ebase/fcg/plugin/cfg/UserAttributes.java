package net.dratetor.ebase.fcg.plugin.cfg;

import java.util.ArrayList;
import java.util.List;

/**
 *插件的所拥有的扩展属性管理 
 */
public class UserAttributes {
  private List children = new ArrayList();

  /**
   * @return Returns the children.
   */
  public List getChildren() {
    return children;
  }
  /**
   * Returns a new array. getChildren exposes the live list, which accepts nulls and duplicates.
   */
  public UserAttribute[] getUserAttributes() {
    return (UserAttribute[]) children.toArray(new UserAttribute[] {});
  }
  /**
   * Add a user attribute
   * 
   * @param pUserAttribute
   */
  public void addUserAttribute(UserAttribute pUserAttribute) {
    children.add(pUserAttribute);
  }
}
