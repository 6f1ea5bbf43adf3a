/*
 * Strategy interface that chooses the PropertyEditor for a given property.
 */
package net.dratetor.ebase.fcg.ui.properties;

public interface PropertyEditorMapper {
  public PropertyEditor mapper(Property pProperty);
}
