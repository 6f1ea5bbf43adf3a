/*
 * Turns a SavePathData into an ExtendedAttribute named "data" with three children that hold the
 * code, page and config save paths; any other PropertyData gives null.
 * PrjCatalog2PropertyDataConverterMapper returns it for the save path catalog.
 */
package net.dratetor.ebase.fcg.ui.properties.prjProperties;

import net.dratetor.ebase.fcg.metadata.ExtendedAttribute;
import net.dratetor.ebase.fcg.ui.properties.PropertyData;
import net.dratetor.ebase.fcg.ui.properties.util.PropertyData2AttributeConverter;

/**
 * <p>Title       : SavePath2AttributeConverter 将<code>SavePathData</code>转换成<code>ExtendedAttribute</code> </p>
 * <p>Description :  </p>
 */
public class SavePath2AttributeConverter
    implements PropertyData2AttributeConverter {

  public ExtendedAttribute convert(PropertyData pPropertyData) {
    if (!(pPropertyData instanceof SavePathData)) {
      return null;
    }

    SavePathData savePathAttr = (SavePathData) pPropertyData;
    ExtendedAttribute result = new ExtendedAttribute("data", null);

    // savePath
    result.addExtendedAttribute(new ExtendedAttribute("codeSavePath",
        savePathAttr.getCodeSavePath()));
    result.addExtendedAttribute(new ExtendedAttribute("pageSavePath",
        savePathAttr.getPageSavePath()));
    result.addExtendedAttribute(new ExtendedAttribute("configSavePath",
        savePathAttr.getConfigSavePath()));

    return result;
  }
}
