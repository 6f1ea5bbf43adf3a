/*
 * Wraps the attribute's own string value in string data, reading the single data node that
 * String2AttributeConverter writes; a null attribute gives null.
 */
package net.dratetor.ebase.fcg.ui.properties.util.support;

import net.dratetor.ebase.fcg.metadata.ExtendedAttribute;
import net.dratetor.ebase.fcg.ui.properties.PropertyData;
import net.dratetor.ebase.fcg.ui.properties.support.StringData;
import net.dratetor.ebase.fcg.ui.properties.util.Attribute2PropertyDataConverter;

public class Attribute2StringConverter implements Attribute2PropertyDataConverter {
    public Attribute2StringConverter() {
    }

    public PropertyData convert(ExtendedAttribute pAttribute) {
        if (pAttribute == null) return null;
        StringData result = new StringData(pAttribute.getStringValue());
        return result;
    }
}
