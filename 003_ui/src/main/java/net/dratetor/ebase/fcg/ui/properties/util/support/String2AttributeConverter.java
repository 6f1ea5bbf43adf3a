/*
 * Writes string data as a single node named data holding its value; anything that is not string
 * data, including null, gives null and no data node is added.
 */
package net.dratetor.ebase.fcg.ui.properties.util.support;

import net.dratetor.ebase.fcg.metadata.ExtendedAttribute;
import net.dratetor.ebase.fcg.ui.properties.PropertyData;
import net.dratetor.ebase.fcg.ui.properties.support.StringData;
import net.dratetor.ebase.fcg.ui.properties.util.PropertyData2AttributeConverter;

public class String2AttributeConverter implements PropertyData2AttributeConverter {
    public String2AttributeConverter() {
    }

    public ExtendedAttribute convert(PropertyData pPropertyData) {
        if (!(pPropertyData instanceof StringData)) return null;
        StringData strProp = (StringData) pPropertyData;
        String value = strProp.getValue();
        ExtendedAttribute result = new ExtendedAttribute("data", value);
        return result;
    }
}
