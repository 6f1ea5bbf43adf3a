/*
 * Base for converters: convert copies length and precision unchanged and lets the subclass's
 * isAccept and convertType decide the type.
 */
package net.dratetor.ebase.fcg.metadata.converter;

public abstract class StaticTypeConverter implements TypeConverter {

    
    public DataType convert(DataType pDataType) {
        DataType result = new DataType();
        result.setLength(pDataType.getLength());
        result.setPrecision(pDataType.getPrecision());
        
        // Both branches call convertType, so an unaccepted type still gets whatever convertType
        // returns; only the undefined flag differs.
        if(isAccept(pDataType.getType())){
            result.setUndefined(false);
            result.setType(convertType(pDataType.getType()));
        }else {
            result.setUndefined(true);
            result.setType(convertType(pDataType.getType()));
        }
            
        return result;
    }

    protected abstract boolean isAccept(String pType);
    
    protected abstract String convertType(String pType);
}
