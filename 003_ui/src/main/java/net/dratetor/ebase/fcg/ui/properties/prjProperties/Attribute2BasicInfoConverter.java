/*
 * Turns an ExtendedAttribute into BasicInfoData by reading its encoding and author values, the
 * same two keys that BasicInfo2AttributeConverter writes; a null attribute yields null, not empty
 * data.
 */
package net.dratetor.ebase.fcg.ui.properties.prjProperties;

import net.dratetor.ebase.fcg.metadata.ExtendedAttribute;
import net.dratetor.ebase.fcg.ui.properties.PropertyData;
import net.dratetor.ebase.fcg.ui.properties.util.Attribute2PropertyDataConverter;

public class Attribute2BasicInfoConverter implements Attribute2PropertyDataConverter{

    public PropertyData convert(ExtendedAttribute pAttribute) {
        if(pAttribute == null){
            return null;
        }
        BasicInfoData result = new BasicInfoData();
        result.setEncoding(pAttribute.getStringValue("encoding"));
        result.setAuthor(pAttribute.getStringValue("author"));
        return result;
    }

}
