/*
 * Picks the converter that writes property data back to attributes for a catalog name. It is the
 * writing counterpart of the reading mapper: the same two catalogs get this mapper's own
 * converters, and any other name goes to the default mapper. PluginPropertyFrame.store passes it
 * to PropertyUtil.convert when the tree is turned back into an ExtendedAttribute.
 */
package net.dratetor.ebase.fcg.ui.plugin.common.properties;

import net.dratetor.ebase.fcg.ui.properties.prjProperties.PrjConstants;
import net.dratetor.ebase.fcg.ui.properties.util.PropertyData2AttributeConverter;
import net.dratetor.ebase.fcg.ui.properties.util.support.DefaultCatalog2PropertyDataConverterMapper;

/**
 * <p>Description: 插件属性的写出映射，类别与{@link PluginCatalog2AttributeConverterMapper}一致</p>
 */
public class PluginCatalog2PropertyDataConverterMapper extends DefaultCatalog2PropertyDataConverterMapper {

    /**
     * Final and shared across calls, so each matching catalog gets the same converter instance.
     */
    private final BasicInfo2AttributeConverter basicInfoConverter = new BasicInfo2AttributeConverter();

    private final SavePath2AttributeConverter savePathConverter = new SavePath2AttributeConverter();

    /**
     * Check the same catalogs as the reading mapper, or data read by a plugin converter would be
     * written back by a default one.
     */
    public PropertyData2AttributeConverter mapper(String pCatalog) {
        if (PrjConstants.BASIC_INFO_PROPERTY.equals(pCatalog)) {
            return basicInfoConverter;
        }
        else if (PrjConstants.SAVE_PATH_PROPERTY.equals(pCatalog)) {
            return savePathConverter;
        }
        return super.mapper(pCatalog);
    }
}
