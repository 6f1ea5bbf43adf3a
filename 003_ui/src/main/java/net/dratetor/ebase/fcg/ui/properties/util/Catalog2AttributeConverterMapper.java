/*
 * Picks the attribute-to-data converter for a property catalog name.
 */
package net.dratetor.ebase.fcg.ui.properties.util;

public interface Catalog2AttributeConverterMapper {
    public Attribute2PropertyDataConverter mapper(String pCatalog);

}
