/*
 * A tree node type with no behaviour of its own beyond PropertyNode; DefaultPropertyNodeMapper
 * creates it for the "fcg2CodeMapProperty" catalog.
 */
package net.dratetor.ebase.fcg.ui.properties;

public class Fcg2CodeMapPropertyNode extends PropertyNode {

  private static final long serialVersionUID = 1L;

  public Fcg2CodeMapPropertyNode() {
    super();
  }

  public Fcg2CodeMapPropertyNode(Object userObject, boolean allowsChildren) {
    super(userObject, allowsChildren);
  }

  public Fcg2CodeMapPropertyNode(Object userObject) {
    super(userObject);
  }
}
