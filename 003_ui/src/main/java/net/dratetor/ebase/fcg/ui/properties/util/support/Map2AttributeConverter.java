/*
 * Writes map data as a node named data with one child per key, named by the key and holding its
 * value, the shape Attribute2MapConverter reads back. Anything that is not map data, including
 * null, gives null, so no data node is added.
 */
package net.dratetor.ebase.fcg.ui.properties.util.support;

import java.util.Iterator;

import net.dratetor.ebase.fcg.metadata.ExtendedAttribute;
import net.dratetor.ebase.fcg.ui.properties.PropertyData;
import net.dratetor.ebase.fcg.ui.properties.support.MapData;
import net.dratetor.ebase.fcg.ui.properties.util.PropertyData2AttributeConverter;

public class Map2AttributeConverter implements PropertyData2AttributeConverter {
    public Map2AttributeConverter() {
    }

    public ExtendedAttribute convert(PropertyData pPropertyData) {
        if (!(pPropertyData instanceof MapData)) return null;
        ExtendedAttribute data = new ExtendedAttribute("data");
        MapData map = (MapData) pPropertyData;
        Iterator keyIterator = map.keys();
        while (keyIterator.hasNext()) {
            // Keys are cast to String, so a key of another type throws ClassCastException.
            String key = (String) keyIterator.next();
            String value = map.get(key);
            data.addExtendedAttribute(new ExtendedAttribute(key, value));
        }
        return data;
    }
}
