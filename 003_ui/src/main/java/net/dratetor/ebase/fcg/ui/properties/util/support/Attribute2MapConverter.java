/*
 * Builds map data from an attribute by taking each child attribute's name as a key and that
 * child's string value as the value, the shape Map2AttributeConverter writes. A null attribute
 * gives null, and an attribute with no children gives an empty map.
 */
package net.dratetor.ebase.fcg.ui.properties.util.support;

import net.dratetor.ebase.fcg.metadata.ExtendedAttribute;
import net.dratetor.ebase.fcg.ui.properties.PropertyData;
import net.dratetor.ebase.fcg.ui.properties.support.MapData;
import net.dratetor.ebase.fcg.ui.properties.util.Attribute2PropertyDataConverter;

public class Attribute2MapConverter implements Attribute2PropertyDataConverter {
    public Attribute2MapConverter() {
    }

    public PropertyData convert(ExtendedAttribute pAttribute) {
        if (pAttribute == null) return null;
        ExtendedAttribute[] children = pAttribute.getExtendedAttributes();
        MapData map = new MapData();
        for (int i = 0; i < children.length; i++) {
            ExtendedAttribute child = children[i];
            String key = child.getName();
            String value = child.getStringValue();
            map.put(key, value);
        }
        return map;
    }
}
