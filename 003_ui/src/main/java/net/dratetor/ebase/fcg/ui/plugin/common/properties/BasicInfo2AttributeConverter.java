/*
 * Writes a BasicInfoData as a "data" attribute with no value of its own and three child attributes
 * that hold encoding, packagePrefix and prjCode.
 */
package net.dratetor.ebase.fcg.ui.plugin.common.properties;

import net.dratetor.ebase.fcg.metadata.ExtendedAttribute;
import net.dratetor.ebase.fcg.ui.properties.PropertyData;
import net.dratetor.ebase.fcg.ui.properties.util.PropertyData2AttributeConverter;

/**
 * 把插件的{@link BasicInfoData}写成"data"属性，子属性为encoding、packagePrefix和prjCode.
 */
public class BasicInfo2AttributeConverter implements PropertyData2AttributeConverter {

    public ExtendedAttribute convert(PropertyData pPropertyData) {
        // instanceof is false for null too, so both null and other data types give null.
        if (!(pPropertyData instanceof BasicInfoData)) {
            return null;
        }
        BasicInfoData basicInfo = (BasicInfoData) pPropertyData;
        // The parent only groups the children and carries no value itself.
        ExtendedAttribute result = new ExtendedAttribute("data", null);
        result.addExtendedAttribute(new ExtendedAttribute("encoding", basicInfo.getEncoding()));
        result.addExtendedAttribute(new ExtendedAttribute("packagePrefix", basicInfo.getPackagePrefix()));
        result.addExtendedAttribute(new ExtendedAttribute("prjCode", basicInfo.getPrjCode()));
        return result;
    }
}
