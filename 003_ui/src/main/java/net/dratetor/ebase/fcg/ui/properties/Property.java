/*
 * Models one node of a property tree: a code, name, remark, catalog and optional data, plus links
 * to a parent and ordered children. addProperty and removeProperty keep the parent link and the
 * children list in step, and setData links the data back to its owner. Paths are built from the
 * codes of ancestors below the root. Equality and hashing rest on the code, which also decides
 * which child removeProperty and getProperty find. clone copies the whole subtree below a node.
 */
package net.dratetor.ebase.fcg.ui.properties;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.dratetor.ebase.fcg.util.Assert;

public class Property implements Cloneable {
  private String code;
  private String name;
  /**
   * Starts as an empty string rather than null, so a remark can be read without a null check until
   * setRemark(null) is called.
   */
  private String remark = "";
  private PropertyData data;
  private String catalog;
  private Property parent;
  /**
   * Raw list of Property children kept in insertion order; callers get copies through children().
   */
  private List children = new ArrayList();

  public Property() {
    super();
  }

  /**
   * The code doubles as the display name, since toString returns the name.
   */
  public Property(String pCode) {
    super();
    code = pCode;
    name = pCode;
  }

  public Property(String pCode, String pName) {
    super();
    code = pCode;
    name = pName;
  }

  public Property(String pCode, String pName, PropertyData pData) {
    super();
    code = pCode;
    name = pName;
    // Goes through setData so that the data object is linked back to this property.
    setData(pData);
  }

  /**
   * 添加一个子属性点
   * 
   * @param pProperty
   *          子属性点
   */
  public void addProperty(Property pProperty) {
    Assert.notNull(pProperty, "儿子属性不能为空null");

    // 取到当前的父节点
    Property oldParent = pProperty.getParent();
    if (oldParent != null) {
      oldParent.removeProperty(pProperty);
    }

    pProperty.setParent(this);
    children.add(pProperty);
  }

  /**
   * 删除一个属性点
   * 
   * @param pProperty
   */
  public void removeProperty(Property pProperty) {
    Assert.notNull(pProperty, "儿子属性不能为空null");

    // List removal uses equals, which compares codes, so the first child with the same code is
    // removed even if it is another instance; the argument's parent is cleared either way.
    children.remove(pProperty);
    pProperty.setParent(null);

  }

  public void removeFromParent() {
    Property parent = getParent();
    if (parent != null) {
      parent.removeProperty(this);
    }
  }
  
  public Property getProperty(String pCode) {
    Assert.notNull(pCode, "属性代码不能为空null");
    
    // A linear scan that returns the first child whose code matches, or null when there is none;
    // children with null codes never match.
    for (int i=0; i<children.size(); i++) {
      Property prop = (Property)children.get(i);
      String propCode = prop.getCode();
      if (pCode.equals(propCode)) {
        return prop;
      }
    }
    return null;
    
  }
  
  
  /**
   * 返回所有的儿子属性
   * 
   * 
   * @return 所有儿子属性
   */
  public List children() {
    // Returns a copy, so a caller may change the list or call removeProperty while iterating
    // without changing this node's children.
    return new ArrayList(children);
  }

  /**
   * @return catalog
   */
  public String getCatalog() {
    return this.catalog;
  }

  /**
   * @param pCatalog
   *          catalog to set
   */
  public void setCatalog(String pCatalog) {
    this.catalog = pCatalog;
  }

  /**
   * @return code
   */
  public String getCode() {
    return this.code;
  }

  /**
   * @param pCode
   *          code to set
   */
  public void setCode(String pCode) {
    this.code = pCode;
  }

  /**
   * @return data
   */
  public PropertyData getData() {
    return this.data;
  }

  /**
   * @param pData
   *          data to set
   */
  public void setData(PropertyData pData) {
    this.data = pData;
    if (pData != null) {
      pData.setProperty(this);
    }
  }

  /**
   * Any node without a parent counts as a root, including one just detached by removeProperty.
   */
  public boolean isRoot() {
    if (parent==null) {
      return true;
    }
    return false;
  }
  
  
  /**
   * 返回当前属性节点的路径
   * @return
   */
  public String getPath() {
    // Recursion prepends "/code" for each ancestor until it reaches the root, whose own code is
    // left out; for root R, child "userAttrs" and grandchild "a", the grandchild's path is
    // "/userAttrs/a" and the root's path is "".
    class Visitor {
      String result = "";
      public void visit(Property pProperty) {
        if (pProperty==null) {
          return;
        }
        if (pProperty.isRoot()) {
          return;
        }
        
        result = new StringBuffer("/")
          .append(pProperty.getCode())
          .append(result)
          .toString();
        visit(pProperty.getParent());
      }

      public String getResult() {
        return result;
      }
    }
    Visitor visitor = new Visitor();
    visitor.visit(this);
    
    return visitor.getResult();
  }
  
  /**
   * @return name
   */
  public String getName() {
    return this.name;
  }

  /**
   * @param pName
   *          name to set
   */
  public void setName(String pName) {
    this.name = pName;
  }

  /**
   * @return remark
   */
  public String getRemark() {
    return this.remark;
  }

  /**
   * @param pRemark
   *          remark to set
   */
  public void setRemark(String pRemark) {
    this.remark = pRemark;
  }

  /**
   * @return parent
   */
  public Property getParent() {
    return this.parent;
  }

  /**
   * @param pParent
   *          parent to set
   */
  public void setParent(Property pParent) {
    this.parent = pParent;
  }

  /**
   * When the code is null this falls back to identity, matching equals, which then compares by
   * reference.
   */
  public int hashCode() {
    if (code == null) {
      return super.hashCode();
    }
    return code.hashCode();
  }

  public boolean equals(Object pObj) {
    if (!(pObj instanceof Property)) {
      return false;
    }

    Property objProperty = (Property) pObj;
    return code == null ? this == objProperty : code.equals(objProperty.code);
  }

  public String toString() {
    return getName();
  }

  /**
   * Data and children are copied deeply. Each cloned child points to the clone as its parent.
   */
  public Object clone() {
    Property result = null;
    try {
      result = (Property) super.clone();
    }
    catch (CloneNotSupportedException e) {
      e.printStackTrace();
      result = new Property();
    }

    // These copies also fill in the fresh Property built by the catch branch, which super.clone
    // would otherwise have filled.
    result.code = code;
    result.name = name;
    result.remark = remark;
    result.catalog = catalog;

    if (data != null) {
      // The data clone is assigned directly rather than through setData, so setProperty is not
      // called on it here.
      result.data = (PropertyData) data.clone();
    }
    else {
      result.data = null;
    }

    // The top-level clone keeps the original's parent reference but is not added to that parent's
    // children list.
    result.parent = parent;
    result.children = new ArrayList();

    for (Iterator i = children.iterator(); i.hasNext();) {
      Property prop = (Property) i.next();
      Property childClone = (Property) prop.clone();
      // Each copied child is re-pointed to the new parent, so the cloned subtree is linked to
      // itself and not to the original.
      childClone.parent = result;
      result.children.add(childClone);
    }
    return result;
  }
}
