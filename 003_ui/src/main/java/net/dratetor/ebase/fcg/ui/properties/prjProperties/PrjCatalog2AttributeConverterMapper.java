/*
 * Chooses, by property catalog name, the converter that turns a stored ExtendedAttribute back into
 * PropertyData. The fcg types, basic info and save path catalogs get the converters held in the
 * fields, and every other catalog goes to the default mapper. It is the reverse of
 * PrjCatalog2PropertyDataConverterMapper.
 */
package net.dratetor.ebase.fcg.ui.properties.prjProperties;

import net.dratetor.ebase.fcg.ui.properties.util.Attribute2PropertyDataConverter;
import net.dratetor.ebase.fcg.ui.properties.util.support.DefaultCatalog2AttributeConverterMapper;

/**
 * <p>Title       : PrjCatalog2AttributeConverterMapper </p>
 * <p>Description :  </p>
 */
public class PrjCatalog2AttributeConverterMapper extends DefaultCatalog2AttributeConverterMapper {

  // converters
  private Attribute2SavePathConverter savePathConverter = new Attribute2SavePathConverter();
  /**
   * Each converter is created once per mapper and the same instance is returned on every matching
   * call.
   */
  private Attribute2BasicInfoConverter basicInfoConverter = new Attribute2BasicInfoConverter();
  private Attribute2FcgTypesConverter fcgTypesConverter = new Attribute2FcgTypesConverter();

  public Attribute2PropertyDataConverter mapper(String pCatalog) {

    // The constant is the receiver of equals, so a null catalog matches nothing and reaches
    // super.mapper.
    if (PrjConstants.FCG_TYPE_PROPERTY.equals(pCatalog)) {
      return fcgTypesConverter;
    }
    else if (PrjConstants.BASIC_INFO_PROPERTY.equals(pCatalog)) {
      return basicInfoConverter;
    }
    else if (PrjConstants.SAVE_PATH_PROPERTY.equals(pCatalog)) {
      return savePathConverter;
    }

    return super.mapper(pCatalog);
  }
}
