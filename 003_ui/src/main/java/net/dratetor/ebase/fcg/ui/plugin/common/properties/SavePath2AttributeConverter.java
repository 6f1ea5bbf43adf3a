/*
 * Turns a SavePathData into an attribute tree: a parent named "data" with no value, and three
 * children, codeSavePath, pageSavePath and configSavePath, each holding the matching path string.
 */
package net.dratetor.ebase.fcg.ui.plugin.common.properties;

import net.dratetor.ebase.fcg.metadata.ExtendedAttribute;
import net.dratetor.ebase.fcg.ui.properties.PropertyData;
import net.dratetor.ebase.fcg.ui.properties.util.PropertyData2AttributeConverter;

public class SavePath2AttributeConverter implements PropertyData2AttributeConverter {

    public ExtendedAttribute convert(PropertyData pPropertyData) {
        // Any other PropertyData type, or null, yields null instead of an exception, because
        // instanceof is false for null.
        if (!(pPropertyData instanceof SavePathData))
            return null;
        SavePathData savePathAttr = (SavePathData) pPropertyData;
        ExtendedAttribute result = new ExtendedAttribute("data", null);
        result.addExtendedAttribute(new ExtendedAttribute("codeSavePath", savePathAttr.getCodeSavePath()));
        result.addExtendedAttribute(new ExtendedAttribute("pageSavePath", savePathAttr.getPageSavePath()));
        result.addExtendedAttribute(new ExtendedAttribute("configSavePath", savePathAttr.getConfigSavePath()));
        return result;
    }
}
