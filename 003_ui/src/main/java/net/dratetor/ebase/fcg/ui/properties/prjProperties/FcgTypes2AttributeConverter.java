/*
 * Turns the FcgType entries held by an FcgTypesData into a tree of ExtendedAttribute nodes. The
 * tree has a root named "data", one child per type named after that type's code, and under each
 * child ten leaf attributes that hold the type's code, name, length settings and precision
 * settings as text. PrjCatalog2PropertyDataConverterMapper hands out this converter for the fcg
 * types catalog.
 */
package net.dratetor.ebase.fcg.ui.properties.prjProperties;

import net.dratetor.ebase.fcg.metadata.ExtendedAttribute;
import net.dratetor.ebase.fcg.ui.properties.PropertyData;
import net.dratetor.ebase.fcg.ui.properties.util.PropertyData2AttributeConverter;

/**
 * <p>Title       : FcgTypes2AttributeConverter</p>
 * <p>Description : 将<code>FcgTypesData</code>转换成<code>ExtendedAttribute</code>
 */
public class FcgTypes2AttributeConverter implements PropertyData2AttributeConverter {

  public ExtendedAttribute convert(PropertyData pPropertyData) {
    // Any other kind of PropertyData gives null instead of an exception, so a caller that picks
    // the wrong converter gets no attribute back.
    if (! (pPropertyData instanceof FcgTypesData)) {
      return null;
    }

    FcgTypesData fcgTypesData = (FcgTypesData) pPropertyData;

    // data
    ExtendedAttribute result = new ExtendedAttribute("data", null);

    // 每个fcgType
    FcgType[] fcgTypes = fcgTypesData.getFcgTypes();
    // Children are added in array order, one per FcgType, so two types that share a code produce
    // two children with the same name.
    for (int i = 0; i < fcgTypes.length; i++) {
      FcgType fcgType = fcgTypes[i];

      // fcgType
      ExtendedAttribute codeAttr = new ExtendedAttribute(fcgType.getCode(), null);
      result.addExtendedAttribute(codeAttr);

      // fcgType attributes
      ExtendedAttribute code = new ExtendedAttribute("code", fcgType.getCode());
      ExtendedAttribute name = new ExtendedAttribute("name", fcgType.getName());
      // Numbers and booleans are stored as strings through String.valueOf, so a max length of 20
      // is stored as "20" and an editable flag as "true".
      ExtendedAttribute minLen = new ExtendedAttribute("minLen", String.valueOf(fcgType.getMinLen()));
      ExtendedAttribute maxLen = new ExtendedAttribute("maxLen", String.valueOf(fcgType.getMaxLen()));
      ExtendedAttribute defaultLen = new ExtendedAttribute("defaultLen",
                                                           String.valueOf(fcgType.getDefaultLen()));
      ExtendedAttribute canEditLen = new ExtendedAttribute("canEditLen",
                                                           String.valueOf(fcgType.isCanEditLen()));

      ExtendedAttribute minPrecision = new ExtendedAttribute("minPrecision",
                                                             String.valueOf(fcgType.getMinPrecision()));
      ExtendedAttribute maxPrecision = new ExtendedAttribute("maxPrecision",
                                                             String.valueOf(fcgType.getMaxPrecision()));
      ExtendedAttribute defaultPrecision = new ExtendedAttribute("defaultPrecision",
                                                                 String.valueOf(fcgType.
        getDefaultPrecision()));
      // The "canEditPrecision" value is read from isCanPrecision, not from a getter named after
      // the attribute.
      ExtendedAttribute canEditPrecision = new ExtendedAttribute("canEditPrecision",
                                                                 String.valueOf(fcgType.
        isCanPrecision()));

      // 添加到fcgType节点
      codeAttr.addExtendedAttribute(code);
      codeAttr.addExtendedAttribute(name);
      codeAttr.addExtendedAttribute(minLen);
      codeAttr.addExtendedAttribute(maxLen);
      codeAttr.addExtendedAttribute(defaultLen);
      codeAttr.addExtendedAttribute(canEditLen);
      codeAttr.addExtendedAttribute(minPrecision);
      codeAttr.addExtendedAttribute(maxPrecision);
      codeAttr.addExtendedAttribute(defaultPrecision);
      codeAttr.addExtendedAttribute(canEditPrecision);
    }

    return result;
  }


}
