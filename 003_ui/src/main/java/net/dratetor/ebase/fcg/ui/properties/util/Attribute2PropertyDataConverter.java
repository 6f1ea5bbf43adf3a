/*
 * Converts one extended attribute into the property data value held by a property.
 */
package net.dratetor.ebase.fcg.ui.properties.util;

import net.dratetor.ebase.fcg.metadata.ExtendedAttribute;
import net.dratetor.ebase.fcg.ui.properties.PropertyData;

public interface Attribute2PropertyDataConverter {
    public PropertyData convert(ExtendedAttribute pAttribute);

}
