/*
 * Picks the converter that reads stored attributes into property data for a catalog name. The
 * basic-info and save-path catalogs get converters held by this mapper, and every other name falls
 * through to the default mapper. PluginPropertyAction passes it to PluginPropertiesManager when it
 * builds the plugin's property tree.
 */
package net.dratetor.ebase.fcg.ui.plugin.common.properties;

import net.dratetor.ebase.fcg.ui.properties.prjProperties.PrjConstants;
import net.dratetor.ebase.fcg.ui.properties.util.Attribute2PropertyDataConverter;
import net.dratetor.ebase.fcg.ui.properties.util.support.DefaultCatalog2AttributeConverterMapper;

/**
 * <p>Description: 插件属性的读取映射：基本信息和保存路径读成插件自己的属性数据，其它类别交给父类</p>
 */
public class PluginCatalog2AttributeConverterMapper extends DefaultCatalog2AttributeConverterMapper {

    /**
     * Created once per mapper and returned on every matching call, so all nodes of that catalog
     * share one converter.
     */
    private Attribute2BasicInfoConverter basicInfoConverter = new Attribute2BasicInfoConverter();

    private Attribute2SavePathConverter savePathConverter = new Attribute2SavePathConverter();

    /**
     * The constant is the receiver of equals, so a null catalog is not matched here and goes to
     * the superclass.
     */
    public Attribute2PropertyDataConverter mapper(String pCatalog) {
        if (PrjConstants.BASIC_INFO_PROPERTY.equals(pCatalog)) {
            return basicInfoConverter;
        }
        else if (PrjConstants.SAVE_PATH_PROPERTY.equals(pCatalog)) {
            return savePathConverter;
        }
        return super.mapper(pCatalog);
    }
}
