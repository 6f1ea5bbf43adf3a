/*
 * Converts type names by looking them up in a caller-supplied Map. The LowerKeyMap view built from
 * that map is queried with the name lowercased. A null name is never accepted and converts to
 * null.
 */
package net.dratetor.ebase.fcg.metadata.converter;

import java.util.Map;

public class MapTypeConverter extends StaticTypeConverter {
    private Map typeMap = null;
    private Map converterTypeMap = null;
    
    public MapTypeConverter(Map pTypeMap) {
        super();
        typeMap = pTypeMap;
        // The view is built here and again in setTypeMap, so it always follows the map passed in
        // last.
        converterTypeMap = new LowerKeyMap(typeMap);
    }

    @Override
    protected boolean isAccept(String pType) {
        if(pType == null) return false;
        return converterTypeMap.containsKey(pType.toLowerCase());
    }

    @Override
    protected String convertType(String pType) {
        if(pType == null) {
            return null;
        }
        return (String)converterTypeMap.get(pType.toLowerCase());
    }

    public Map getTypeMap() {
        return typeMap;
    }

    public void setTypeMap(Map typeMap) {
        this.typeMap = typeMap;
        converterTypeMap = new LowerKeyMap(this.typeMap);
    }
}
