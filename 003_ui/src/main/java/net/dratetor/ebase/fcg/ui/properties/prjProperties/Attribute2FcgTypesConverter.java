/*
 * Rebuilds the list of field types from an ExtendedAttribute: each child attribute becomes one
 * FcgType, which is added to FcgTypesData in array order. A null attribute gives null.
 */
package net.dratetor.ebase.fcg.ui.properties.prjProperties;

import net.dratetor.ebase.fcg.metadata.ExtendedAttribute;
import net.dratetor.ebase.fcg.ui.properties.PropertyData;
import net.dratetor.ebase.fcg.ui.properties.util.Attribute2PropertyDataConverter;

public class Attribute2FcgTypesConverter implements Attribute2PropertyDataConverter{
    public PropertyData convert(ExtendedAttribute pAttribute) {
        if(pAttribute == null){
            return null;
        }
        FcgTypesData result = new FcgTypesData();
        ExtendedAttribute[] children = pAttribute.getExtendedAttributes();
        // With no children the result is an empty FcgTypesData rather than null.
        for(int i = 0;i < children.length;i++){
            FcgType fcgType = new FcgType();
            ExtendedAttribute child = children[i];
            fcgType.setCode(child.getStringValue("code"));
            fcgType.setName(child.getStringValue("name"));
            fcgType.setMinLen(child.getIntValue("minLen"));
            fcgType.setMaxLen(child.getIntValue("maxLen"));
            fcgType.setDefaultLen(child.getIntValue("defaultLen"));
            fcgType.setCanEditLen(child.getBooleanValue("canEditLen"));
            fcgType.setMinPrecision(child.getIntValue("minPrecision"));
            fcgType.setMaxPrecision(child.getIntValue("maxPrecision"));
            fcgType.setDefaultPrecision(child.getIntValue("defaultPrecision"));
            // The key read here is canEditPrecision while the setter is setCanPrecision; both
            // refer to the flag that FcgType.isCanPrecision returns.
            fcgType.setCanPrecision(child.getBooleanValue("canEditPrecision"));
            result.addFcgType(fcgType);
        }
        return result;
    }

}
