/*
 * Reads the encoding, packagePrefix and prjCode child values of the given attribute into a new
 * BasicInfoData.
 */
package net.dratetor.ebase.fcg.ui.plugin.common.properties;

import net.dratetor.ebase.fcg.metadata.ExtendedAttribute;
import net.dratetor.ebase.fcg.ui.properties.PropertyData;
import net.dratetor.ebase.fcg.ui.properties.util.Attribute2PropertyDataConverter;

/**
 * 从"data"属性读出插件的{@link BasicInfoData}，子属性名与{@link BasicInfo2AttributeConverter}写的一致.
 */
public class Attribute2BasicInfoConverter implements Attribute2PropertyDataConverter {

    public PropertyData convert(ExtendedAttribute pAttribute) {
        // A missing attribute yields null and no data object is created.
        if (pAttribute == null) {
            return null;
        }
        BasicInfoData result = new BasicInfoData();
        result.setEncoding(pAttribute.getStringValue("encoding"));
        result.setPackagePrefix(pAttribute.getStringValue("packagePrefix"));
        result.setPrjCode(pAttribute.getStringValue("prjCode"));
        return result;
    }
}
