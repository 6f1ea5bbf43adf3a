/*
 * Converts type names through the mapping in resource PDM2FcgType.xml. A static block loads it
 * once, when the class is initialised, and every instance shares it. A parenthesised size suffix
 * is cut off first, so "varchar(20)" and "varchar" map alike.
 */
package net.dratetor.ebase.fcg.metadata.converter;

import java.net.URL;
import java.text.ParseException;

import net.dratetor.ebase.fcg.metadata.mapping.Mappings;

public class PDM2FcgType extends StaticTypeConverter {

    private final static URL url;
    private final static Mappings typeMappings;
    
    
    
    @Override
    protected String convertType(String pType) {
        return typeMappings.getTo(getPDMRealType(pType));
    }

    private String getPDMRealType(String pType){
        // Cuts at the first "(": for "varchar(20)" the index is 7 and the result is "varchar". A
        // name with no "(" is returned whole.
        int index = pType.indexOf("(");
        if(index == -1) {
            return pType;
        }else {
            return pType.substring(0,index);
        }
    }
    
    @Override
    protected boolean isAccept(String pType) {
        return typeMappings.containsFrom(getPDMRealType(pType));
    }

    static Class  cachedClass = null;
    static {
        Class clazz = cachedClass;
        if(clazz ==  null){
            try {
                clazz = Class.forName("net.dratetor.ebase.fcg.metadata.converter.PDM2FcgType");
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
            cachedClass = clazz;
        }
        // getSimpleName gives "PDM2FcgType", so the file read is PDM2FcgType.xml in this class's
        // package.
        url = clazz.getResource(clazz.getSimpleName()+".xml");
        typeMappings = Mappings.getInstance(url);
    }

    public static void main(String[] args) throws ParseException {
        PDM2FcgType converter = new PDM2FcgType();
        // Prints "varchar" to standard error.
        System.err.println(converter.getPDMRealType("varchar(20)"));
    }
}
