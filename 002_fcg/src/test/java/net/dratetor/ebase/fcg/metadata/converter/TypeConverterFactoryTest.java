package net.dratetor.ebase.fcg.metadata.converter;

import junit.framework.TestCase;

public class TypeConverterFactoryTest extends TestCase {

    public void testGetTypeConverter() {
        TypeConverter type = TypeConverterFactory.getTypeConverter("file:/E:/eclipse312/eclipse/workspace/MDAPrj/plugins/com.example.fcg/mappings/Fcg2JavaType.xml");
        DataType in = new DataType();
        in.setType("varchar");
        DataType out=type.convert(in);
        
        assertEquals("java.lang.String", out.getType());
    }

}
