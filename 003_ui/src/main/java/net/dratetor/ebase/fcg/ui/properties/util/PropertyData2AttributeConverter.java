/*
 * Converts a property's data value into an extended attribute, used as that property's data node.
 */
package net.dratetor.ebase.fcg.ui.properties.util;

import net.dratetor.ebase.fcg.metadata.ExtendedAttribute;
import net.dratetor.ebase.fcg.ui.properties.PropertyData;

public interface PropertyData2AttributeConverter {
    public ExtendedAttribute convert(PropertyData pPropertyData);

}
