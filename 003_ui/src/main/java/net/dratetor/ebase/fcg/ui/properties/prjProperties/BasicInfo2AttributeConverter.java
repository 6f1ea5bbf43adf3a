/*
 * Inverse of Attribute2BasicInfoConverter: wraps BasicInfoData as an ExtendedAttribute named data
 * with one child each for encoding and author.
 */
package net.dratetor.ebase.fcg.ui.properties.prjProperties;

import net.dratetor.ebase.fcg.metadata.ExtendedAttribute;
import net.dratetor.ebase.fcg.ui.properties.PropertyData;
import net.dratetor.ebase.fcg.ui.properties.util.PropertyData2AttributeConverter;

public class BasicInfo2AttributeConverter implements PropertyData2AttributeConverter{

    public ExtendedAttribute convert(PropertyData pPropertyData) {
        // Any other PropertyData type yields null, and so does null itself because instanceof is
        // false for null; a wrong type never causes a ClassCastException.
        if(!(pPropertyData instanceof BasicInfoData)){
            return null;
        }
        BasicInfoData basicInfoAttr = (BasicInfoData)pPropertyData;
        ExtendedAttribute result = new ExtendedAttribute("data",null);
        result.addExtendedAttribute(new ExtendedAttribute("encoding",basicInfoAttr.getEncoding()));
        result.addExtendedAttribute(new ExtendedAttribute("author",basicInfoAttr.getAuthor()));
        return result;
    }

}
