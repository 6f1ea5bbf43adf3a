/*
 * Chooses the Swing tree node class for a property from its catalog and wraps the property as the
 * node's user object. Unknown or null catalogs get a plain PropertyNode.
 */
package net.dratetor.ebase.fcg.ui.properties;

public class DefaultPropertyNodeMapper implements PropertyNodeMapper {

  /* (非 Javadoc)
   * @see net.dratetor.ebase.fcg.ui.properties.PropertyNodeMapper#mapper(net.dratetor.ebase.fcg.ui.properties.Property)
   */
  public PropertyNode mapper(Property pProperty) {

    String catalog = pProperty.getCatalog();
    String typeProperty = "typeProperty";
    String mapProperty = "mapProperty";
    String fcg2CodeMapProperty = "fcg2CodeMapProperty";
    String code2FcgMapProperty = "code2FcgMapProperty";
    if (typeProperty.equals(catalog)) {
      return new TypePropertyNode(pProperty);
    }
    if (mapProperty.equals(catalog)) {
      return new MapPropertyNode(pProperty);
    }
    if (fcg2CodeMapProperty.equals(catalog)) {
      return new Fcg2CodeMapPropertyNode(pProperty);
    }
    if (code2FcgMapProperty.equals(catalog)) {
      return new Code2FcgMapPropertyNode(pProperty);
    }

    // Path and string, text and path catalogs all land here, because only the type and map
    // catalogs have node subclasses.
    return new PropertyNode(pProperty);
  }

}
