/*
 * Converts type names through a mapping loaded from a location the caller gives, either as a URL
 * or as a string.
 */
package net.dratetor.ebase.fcg.metadata.converter;

import java.net.URL;

import net.dratetor.ebase.fcg.metadata.mapping.Mappings;

public class Fcg2OtherType extends StaticTypeConverter {

    private final Mappings typeMappings;
    
    @Override
    protected String convertType(String pType) {
        return typeMappings.getTo(pType);
    }

    @Override
    protected boolean isAccept(String pType) {
        return typeMappings.containsFrom(pType);
    }

    public Fcg2OtherType(URL pUri) {
        typeMappings = Mappings.getInstance(pUri);
    }
    
    /**
     * TypeConverterFactory passes any unrecognised converter name here as the location.
     */
    public Fcg2OtherType(String pUri) {
        typeMappings = Mappings.getInstance(pUri);
    }

}
