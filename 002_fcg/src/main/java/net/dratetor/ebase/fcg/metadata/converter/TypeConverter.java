/*
 * Contract for turning one DataType into another, plus the names under which TypeConverterFactory
 * registers converters.
 */
package net.dratetor.ebase.fcg.metadata.converter;

public interface TypeConverter {
    public static final String FCG2JAVA = "fcg://typeConverters/fcg2Java";
    public static final String PDM2FCG = "fcg://typeConverters/pdm2Fcg";
    public static final String FCG2JAVAWRAPPER = "fcg://typeConverters/fcg2JavaWrapper";
    public static final String FCG2JDBC = "fcg://typeConverters/fcg2JavaDB";
    
    /**
     * Older short names, which the factory maps to their own classes, for example "JDBC" to
     * Fcg2JDBCType.
     */
    public static final String OLD_FCG2JAVA = "java";
    public static final String OLD_PDM2FCG = "pdm2Fcg";
    public static final String OLD_FCG2JAVAWRAPPER = "javaWrapper";
    public static final String OLD_FCG2JDBC = "JDBC";
    
    DataType convert(DataType pDataType);
}
