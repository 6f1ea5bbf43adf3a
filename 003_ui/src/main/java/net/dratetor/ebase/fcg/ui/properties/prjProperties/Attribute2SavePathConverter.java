/*
 * Maps an ExtendedAttribute to SavePathData by copying its codeSavePath, pageSavePath and
 * configSavePath values. A null attribute yields null instead of empty paths, so callers must
 * handle a missing result.
 */
package net.dratetor.ebase.fcg.ui.properties.prjProperties;

import net.dratetor.ebase.fcg.metadata.ExtendedAttribute;
import net.dratetor.ebase.fcg.ui.properties.PropertyData;
import net.dratetor.ebase.fcg.ui.properties.util.Attribute2PropertyDataConverter;

public class Attribute2SavePathConverter implements Attribute2PropertyDataConverter{

    public PropertyData convert(ExtendedAttribute pAttribute) {
        if(pAttribute == null){
            return null;
        }
        SavePathData result = new SavePathData();
        result.setCodeSavePath(pAttribute.getStringValue("codeSavePath"));
        result.setPageSavePath(pAttribute.getStringValue("pageSavePath"));
        result.setConfigSavePath(pAttribute.getStringValue("configSavePath"));
        return result;
    }

}
