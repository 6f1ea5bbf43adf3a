/*
 * Tests that TypeConverterFactory builds a converter from a mapping XML given either as a URL
 * string or as a file path, and that it still resolves the older names "java", "javaWrapper",
 * "JDBC" and "pdm2Fcg". Every test shares static state: the FcgMain singleton and the factory's
 * registry of converters.
 */
package net.dratetor.ebase.fcg.metadata.converter;

import java.io.File;

import junit.framework.TestCase;
import net.dratetor.ebase.fcg.ui.FcgMain;
import net.dratetor.ebase.fcg.ui.properties.Property;
import net.dratetor.ebase.fcg.ui.properties.PropertyTree;

public class TypeConverterFactoryTest extends TestCase {

    protected void setUp() throws Exception {
        // TypeConverterFactory加载时读当前项目的属性树，这里给一个空的
        FcgMain.getInstance().setProjectPropertyTree(new PropertyTree(new Property("prjAttrs")));
    }

    public void testGetTypeConverter() {
        TypeConverter type = TypeConverterFactory.getTypeConverter(getClass().getResource("mappings/Fcg2JavaType.xml").toString());
        DataType in = new DataType();
        in.setType("varchar");
        DataType out=type.convert(in);
        
        assertEquals("java.lang.String", out.getType());
    }

    /**
     * 插件给出的映射文件也可以是文件路径.
     */
    public void testGetTypeConverterByPath() throws Exception {
        // Going through toURI and File turns the resource URL into a plain platform path, with
        // escaped characters such as spaces decoded.
        String path = new File(getClass().getResource("mappings/Fcg2JavaType.xml").toURI()).getPath();
        DataType in = new DataType();
        in.setType("int");
        // The same XML maps int to "Integer". The built-in "java" converter below gives "int", so
        // this result shows that the file's mapping was used.
        assertEquals("Integer", TypeConverterFactory.getTypeConverter(path).convert(in).getType());
    }

    public void testOldConverters() {
        // 之前的测试在项目属性中确定时unregisteAll也清掉了旧名字的转换器，按静态块重新登记
        TypeConverterFactory.registe(TypeConverter.OLD_FCG2JAVA, new Fcg2JavaType());
        TypeConverterFactory.registe(TypeConverter.OLD_FCG2JAVAWRAPPER, new Fcg2JavaWrapperType());
        TypeConverterFactory.registe(TypeConverter.OLD_FCG2JDBC, new Fcg2JDBCType());
        TypeConverterFactory.registe(TypeConverter.OLD_PDM2FCG, new PDM2FcgType());
        DataType in = new DataType();
        in.setType("int");
        assertEquals("int", TypeConverterFactory.getTypeConverter("java").convert(in).getType());
        assertEquals("java.lang.Integer", TypeConverterFactory.getTypeConverter("javaWrapper").convert(in).getType());
        assertEquals("INTEGER", TypeConverterFactory.getTypeConverter("JDBC").convert(in).getType());
        // pdm2Fcg converts in the opposite direction, so its input is a PDM type name rather than
        // an Fcg one.
        in.setType("integer");
        DataType out = TypeConverterFactory.getTypeConverter("pdm2Fcg").convert(in);
        assertEquals("int", out.getType());
        assertFalse(out.isUndefined());

        // 映射中没有的类型原样返回，标为未定义
        in.setType("geometry");
        // The unmapped case is only checked against the "java" converter.
        out = TypeConverterFactory.getTypeConverter("java").convert(in);
        assertEquals("geometry", out.getType());
        assertTrue(out.isUndefined());
    }
}
