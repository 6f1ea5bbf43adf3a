/*
 * Translates type names using the from-to table in resource Fcg2JavaWrapperType.xml. The base
 * class marks a name outside that table as undefined.
 */
package net.dratetor.ebase.fcg.metadata.converter;

import java.net.URL;

import net.dratetor.ebase.fcg.metadata.mapping.Mappings;

public class Fcg2JavaWrapperType extends StaticTypeConverter {
    private final URL url;
    private final Mappings typeMappings;
    
    
    
    @Override
    protected String convertType(String pType) {
        return typeMappings.getTo(pType);
    }

    @Override
    protected boolean isAccept(String pType) {
        return typeMappings.containsFrom(pType);
    }

    static Class  cachedClass = null;
    public Fcg2JavaWrapperType() {
        Class clazz = cachedClass;
        if(clazz ==  null){
            try {
                // Class.forName triggers PDM2FcgType's static initialisation as a side effect;
                // caching the class skips this lookup on later constructions.
                clazz = Class.forName("net.dratetor.ebase.fcg.metadata.converter.PDM2FcgType");
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
            cachedClass = clazz;
        }
        // Looked up relative to PDM2FcgType's package, so the XML must be shipped in that package.
        this.url = clazz.getResource("Fcg2JavaWrapperType.xml");
        typeMappings = Mappings.getInstance(url);
    }

    
}
