/*
 * Turns type names into the targets listed in resource Fcg2JavaType.xml and accepts only names
 * that the table lists as sources.
 */
package net.dratetor.ebase.fcg.metadata.converter;

import java.net.URL;

import net.dratetor.ebase.fcg.metadata.mapping.Mappings;

public class Fcg2JavaType  extends StaticTypeConverter{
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
    public Fcg2JavaType() {
        Class clazz = cachedClass;
        if(clazz ==  null){
            try {
                // Loading by name initialises PDM2FcgType, whose static block reads its own
                // mapping. The result is kept in this class's static field.
                clazz = Class.forName("net.dratetor.ebase.fcg.metadata.converter.PDM2FcgType");
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
            cachedClass = clazz;
        }
        // The file is looked up next to PDM2FcgType, in the same package.
        this.url = clazz.getResource("Fcg2JavaType.xml");
        typeMappings = Mappings.getInstance(url);
    }
    
    
}
