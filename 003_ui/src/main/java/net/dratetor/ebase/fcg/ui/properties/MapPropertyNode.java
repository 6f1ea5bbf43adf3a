/*
 * A PropertyNode subclass with no added behaviour, which DefaultPropertyNodeMapper creates for the
 * "mapProperty" catalog.
 */
package net.dratetor.ebase.fcg.ui.properties;

public class MapPropertyNode extends PropertyNode {

  private static final long serialVersionUID = 1L;

  public MapPropertyNode() {
    super();
  }

  public MapPropertyNode(Object userObject, boolean allowsChildren) {
    super(userObject, allowsChildren);
  }

  public MapPropertyNode(Object userObject) {
    super(userObject);
  }
}
