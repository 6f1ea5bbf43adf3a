/*
 * Reads the codeSavePath, pageSavePath and configSavePath child values of the given attribute into
 * a new SavePathData.
 */
package net.dratetor.ebase.fcg.ui.plugin.common.properties;

import net.dratetor.ebase.fcg.metadata.ExtendedAttribute;
import net.dratetor.ebase.fcg.ui.properties.PropertyData;
import net.dratetor.ebase.fcg.ui.properties.util.Attribute2PropertyDataConverter;

/**
 * 从"data"属性读出插件的{@link SavePathData}，子属性名与{@link SavePath2AttributeConverter}写的一致.
 */
public class Attribute2SavePathConverter implements Attribute2PropertyDataConverter {

    public PropertyData convert(ExtendedAttribute pAttribute) {
        // A missing attribute yields null and no data object is created.
        if (pAttribute == null) {
            return null;
        }
        SavePathData result = new SavePathData();
        result.setCodeSavePath(pAttribute.getStringValue("codeSavePath"));
        result.setPageSavePath(pAttribute.getStringValue("pageSavePath"));
        result.setConfigSavePath(pAttribute.getStringValue("configSavePath"));
        return result;
    }
}
