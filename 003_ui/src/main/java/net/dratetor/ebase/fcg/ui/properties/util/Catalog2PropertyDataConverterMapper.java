/*
 * Picks the data-to-attribute converter for a property catalog name.
 */
package net.dratetor.ebase.fcg.ui.properties.util;

public interface Catalog2PropertyDataConverterMapper {
    public PropertyData2AttributeConverter mapper(String pCatalog);
}
