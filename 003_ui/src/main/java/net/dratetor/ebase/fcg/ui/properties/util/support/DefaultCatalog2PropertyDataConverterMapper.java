/*
 * Chooses the data-to-attribute converter with the same catalog lists as the reverse mapper:
 * string-like catalogs get the string converter, the map catalogs get the map converter, and any
 * other name or null gives null. Both lists must stay equal to the reverse mapper's for a saved
 * tree to be read back.
 */
package net.dratetor.ebase.fcg.ui.properties.util.support;

import net.dratetor.ebase.fcg.ui.properties.util.Catalog2PropertyDataConverterMapper;
import net.dratetor.ebase.fcg.ui.properties.util.PropertyData2AttributeConverter;

public class DefaultCatalog2PropertyDataConverterMapper
        implements Catalog2PropertyDataConverterMapper {
    protected final String2AttributeConverter stringConverter = new
            String2AttributeConverter();
    protected final Map2AttributeConverter mapConverter = new
            Map2AttributeConverter();

    public DefaultCatalog2PropertyDataConverterMapper() {
    }

    public PropertyData2AttributeConverter mapper(String pCatalog) {
        if ("stringProperty".equals(pCatalog) ||
            "typeProperty".equals(pCatalog) ||
            "textProperty".equals(pCatalog) || "pathProperty".equals(pCatalog))
            return this.stringConverter;
        if ("mapProperty".equals(pCatalog) ||
            "fcg2CodeMapProperty".equals(pCatalog) ||
            "code2FcgMapProperty".equals(pCatalog))
            return this.mapConverter;
        return null;
    }
}
