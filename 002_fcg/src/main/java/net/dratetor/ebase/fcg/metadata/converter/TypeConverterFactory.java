package net.dratetor.ebase.fcg.metadata.converter;

import java.util.Hashtable;
import java.util.Map;

import net.dratetor.ebase.fcg.ui.FcgMain;
import net.dratetor.ebase.fcg.ui.properties.Property;
import net.dratetor.ebase.fcg.ui.properties.PropertyData;
import net.dratetor.ebase.fcg.ui.properties.support.MapData;
import net.dratetor.ebase.fcg.util.Assert;

public class TypeConverterFactory {

    private static Map converters = new Hashtable();

    static {
        // Runs at class load, so FcgMain's property tree must already be available. A converter
        // whose property is missing comes back null and is not registered.
        registe(TypeConverter.FCG2JAVA, getFcgTypeConverter(TypeConverter.FCG2JAVA));
        registe(TypeConverter.PDM2FCG, getFcgTypeConverter(TypeConverter.PDM2FCG));
        registe(TypeConverter.FCG2JAVAWRAPPER, getFcgTypeConverter(TypeConverter.FCG2JAVAWRAPPER));
        registe(TypeConverter.FCG2JDBC, getFcgTypeConverter(TypeConverter.FCG2JDBC));
        // 旧名字的转换器在第一次查找时由getOldTypeConverter建立
    }
    
    private TypeConverterFactory() {
        super();
    }
    
    private static TypeConverter getFcgTypeConverter(String pConverterName) {
        String path = getConverterPath(pConverterName);
        Property property = FcgMain.getInstance().getCurrPropertyTree().getPropertyByPath(path);
        if(property == null) return null;
        PropertyData propData = property.getData();
        if(! (propData instanceof MapData)) return null;
        TypeConverter fcgType = new MapTypeConverter((MapData)propData);
        return fcgType;
    }

    public synchronized static TypeConverter getTypeConverter(String pConverterName) {
        // The name must not be null, because Hashtable rejects null keys.
        TypeConverter result = (TypeConverter)converters.get(pConverterName);
        //不存在
        if(result == null && isFcgConverter(pConverterName)) {
            //是fcg转换器,加载并注册
            TypeConverter fcgType = getFcgTypeConverter(pConverterName);
            // If the build gave null, registe stores nothing and null is returned, so the next
            // call tries again.
            registe(pConverterName,fcgType);
            return fcgType;
        }
        else if(result == null) {
            //不存在,旧名字重建原转换器,其它按映射文件地址加载并注册
            TypeConverter otherType = getOldTypeConverter(pConverterName);
            // Any other name becomes an Fcg2OtherType loaded from that string.
            if(otherType == null) otherType = new Fcg2OtherType(pConverterName);
            registe(pConverterName, otherType);
            return otherType;
        }
        
        return result;
    }

    private static TypeConverter getOldTypeConverter(String pConverterName) {
        if(TypeConverter.OLD_FCG2JAVA.equals(pConverterName)) return new Fcg2JavaType();
        if(TypeConverter.OLD_FCG2JAVAWRAPPER.equals(pConverterName)) return new Fcg2JavaWrapperType();
        if(TypeConverter.OLD_FCG2JDBC.equals(pConverterName)) return new Fcg2JDBCType();
        if(TypeConverter.OLD_PDM2FCG.equals(pConverterName)) return new PDM2FcgType();
        return null;
    }

    private static final String FCG_CONVERTER_PREFIX = "fcg://";
    private static String getConverterPath(String pConverterName) {
        return pConverterName.substring(FCG_CONVERTER_PREFIX.length());
    }

    private static boolean isFcgConverter(String pConverterName) {
        if(pConverterName.indexOf(FCG_CONVERTER_PREFIX) == 0){
            return true;
        }
        return false;
    }

    public synchronized static void registe(String pConverterName, TypeConverter pTypeConverter) {
        Assert.notNull(pConverterName,"转换器名字不能为空null");
        // A null converter is ignored and any existing entry is kept; otherwise a later call
        // replaces the earlier converter.
        if(pTypeConverter == null) return;
        converters.put(pConverterName, pTypeConverter);
    }
    
    public synchronized static void unregiste(String pConverterName) {
        converters.remove(pConverterName);
    }
    
    public synchronized static void unregisteAll() {
        converters.clear();
    }
}
