/*
 * Strategy interface that chooses the tree node class for a given property.
 */
package net.dratetor.ebase.fcg.ui.properties;

public interface PropertyNodeMapper {
  public PropertyNode mapper(Property pProperty);
}
