/*
 * Chooses, by property catalog name, the converter that turns PropertyData into an
 * ExtendedAttribute tree for saving. Fcg types, basic info and save path map to the converters in
 * the fields, and all other catalogs go to the default mapper. ProjectPropertyFrame passes a new
 * instance of this mapper to PropertyUtil.convert when it saves.
 */
package net.dratetor.ebase.fcg.ui.properties.prjProperties;

import net.dratetor.ebase.fcg.ui.properties.util.PropertyData2AttributeConverter;
import net.dratetor.ebase.fcg.ui.properties.util.support.DefaultCatalog2PropertyDataConverterMapper;

/**
 * <p>Title       : PrjCatalog2PropertyDataConverterMapper 定义工程的相关PropertyData<br>和ExtendedAttribute的转换映射</p>
 * <p>Description :  </p>
 */
public class PrjCatalog2PropertyDataConverterMapper
    extends DefaultCatalog2PropertyDataConverterMapper {

  /**
   * 保存路径转换者
   */
  private final SavePath2AttributeConverter savePathConverter = new
      SavePath2AttributeConverter();

  /**
   * 基本信息转换者
   */
  private final BasicInfo2AttributeConverter basicInfoConverter = new
      BasicInfo2AttributeConverter();

  /**
   * fcgType转换者
   */
  private final FcgTypes2AttributeConverter fcgTypesConverter = new
      FcgTypes2AttributeConverter();

  public PropertyData2AttributeConverter mapper(String pCatalog) {

    // The converters shown return null for data of the wrong class, so the catalog a property
    // carries must match the kind of PropertyData it holds.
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
