/*
 * JUnit cases for Property's child list: adding, removing, lookup by code and order of children. A
 * further case checks that clone copies a property and its children, so later changes to either
 * copy's code, or to a child's code, leave the other copy as it was.
 */
package net.dratetor.ebase.fcg.ui.properties;

import java.util.List;

import junit.framework.TestCase;

public class PropertyTest extends TestCase {
  public void testAddProperty(){
    Property prop = new Property();
    List children = prop.children();
    assertEquals(0, children.size());
    prop.addProperty(new Property("a"));
    assertEquals(1, prop.children().size());
  }
  public void testRemoveProperty(){
    Property prop = new Property();
    List children = prop.children();
    assertEquals(0, children.size());
    prop.addProperty(new Property("a"));
    assertEquals(1, prop.children().size());
    // Removes with a separate instance that has the same code, so this passes only if
    // removeProperty matches by value, not by identity.
    prop.removeProperty(new Property("a"));
    assertEquals(0, prop.children().size());
  }

  public void testGetProperty(){
    Property prop = new Property();
    List children = prop.children();
    assertEquals(0, children.size());
    Property a = new Property("a", "用户名");
    prop.addProperty(a);
    assertEquals(1, prop.children().size());
    Property aProp = prop.getProperty("a");
    assertNotNull(aProp);
    assertEquals("a", aProp.getCode());
    assertEquals("用户名", aProp.getName());
    // Lookup of a code that no child has returns null.
    Property bProp = prop.getProperty("b");
    assertNull(bProp);
  }

  public void testClone(){
    Property a  = new Property("a", "a用户");
    Property a1 = new Property("a1", "a1用户");
    a.addProperty(a1);
    //开始进行克隆
    Property b = (Property) a.clone();
    TestCase.assertNotNull(b);
    assertEquals("a", b.getCode());
    assertEquals("a用户", b.getName());
    assertEquals("a", a.getCode());
    //修改a的属性
    a.setCode("aNew");
    //b的属性没变
    assertEquals("aNew", a.getCode());
    assertEquals("a", b.getCode());
    //修改b的子属性
    Property ba1 = b.getProperty("a1");
    assertNotNull(ba1);
    assertEquals("a1", ba1.getCode());
    assertEquals("a1用户", ba1.getName());

    ba1.setCode("a1new");
    assertEquals("a1new", ba1.getCode());
    assertEquals("a1", a1.getCode());

  }

  public void testChildren(){
    Property prop = new Property();
    Property a = new Property("a", "用户名");
    prop.addProperty(a);
    List children = prop.children();
    assertEquals(1, children.size());
    Property child = (Property) children.get(0);
    assertNotNull(child);
    assertEquals("a", child.getCode());
    assertEquals("用户名", child.getName());
    //再加一个
    Property b = new Property("b", "b用户名");
    prop.addProperty(b);
    // The list is fetched again after the second add, and the checks confirm that children keep
    // their insertion order.
    children = prop.children();
    child = (Property) children.get(0);
    assertNotNull(child);
    assertEquals("a", child.getCode());
    assertEquals("用户名", child.getName());
    child = (Property) children.get(1);
    assertNotNull(child);
    assertEquals("b", child.getCode());
    assertEquals("b用户名", child.getName());
  }
}
