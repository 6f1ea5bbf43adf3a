/*
 * A tree node type with no behaviour of its own beyond PropertyNode; DefaultPropertyNodeMapper
 * creates it for the "code2FcgMapProperty" catalog.
 */
package net.dratetor.ebase.fcg.ui.properties;

public class Code2FcgMapPropertyNode extends PropertyNode {

  private static final long serialVersionUID = 1L;

  public Code2FcgMapPropertyNode() {
    super();
  }

  public Code2FcgMapPropertyNode(Object userObject, boolean allowsChildren) {
    super(userObject, allowsChildren);
  }

  public Code2FcgMapPropertyNode(Object userObject) {
    super(userObject);
  }
}
