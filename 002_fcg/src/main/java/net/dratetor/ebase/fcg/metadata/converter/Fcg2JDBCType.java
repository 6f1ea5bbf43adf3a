/*
 * Maps type names through the table in resource Fcg2JDBCType.xml; names missing from that table
 * are not accepted.
 */
package net.dratetor.ebase.fcg.metadata.converter;

import java.net.URL;

import net.dratetor.ebase.fcg.metadata.mapping.Mappings;

public class Fcg2JDBCType extends StaticTypeConverter {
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
    public Fcg2JDBCType() {
        Class clazz = cachedClass;
        if(clazz ==  null){
            try {
                // Class.forName also runs PDM2FcgType's static initialiser, which loads that
                // class's own mapping. The class object is then cached for later instances.
                clazz = Class.forName("net.dratetor.ebase.fcg.metadata.converter.PDM2FcgType");
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
            cachedClass = clazz;
        }
        // The name resolves relative to PDM2FcgType's package, so the file must sit beside that
        // class.
        this.url = clazz.getResource("Fcg2JDBCType.xml");
        typeMappings = Mappings.getInstance(url);
    }

    
}
