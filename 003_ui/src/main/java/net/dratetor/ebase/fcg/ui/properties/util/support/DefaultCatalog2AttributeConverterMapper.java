/*
 * Maps catalog names to attribute-to-data converters: the four string-like catalogs share one
 * string converter, the three map catalogs share one map converter, and any other name, or null,
 * gives null, which PropertyUtil reports as an exception. Both converters are created once per
 * mapper and reused on every call.
 */
package net.dratetor.ebase.fcg.ui.properties.util.support;

import net.dratetor.ebase.fcg.ui.properties.util.Attribute2PropertyDataConverter;
import net.dratetor.ebase.fcg.ui.properties.util.Catalog2AttributeConverterMapper;

public class DefaultCatalog2AttributeConverterMapper
        implements Catalog2AttributeConverterMapper {
    protected final Attribute2StringConverter stringConverter = new
            Attribute2StringConverter();
    protected final Attribute2MapConverter mapConverter = new
            Attribute2MapConverter();

    public DefaultCatalog2AttributeConverterMapper() {
    }

    public Attribute2PropertyDataConverter mapper(String pCatalog) {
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
