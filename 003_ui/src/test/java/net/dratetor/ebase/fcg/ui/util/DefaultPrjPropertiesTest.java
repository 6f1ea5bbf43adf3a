/*
 * Builds a PropertyTree from UIUtil's default properties for a new project and checks that its
 * type tables agree. fcg2Java, fcg2JavaWrapper and fcg2Jdbc must each have exactly the FCG types
 * as keys, and every PDM mapping must target a known FCG type. A few PDM type strings are then run
 * through PDM2FcgType and the fcg2Java map, and each chain must end in a defined Java type.
 */
package net.dratetor.ebase.fcg.ui.util;

import java.util.Iterator;
import java.util.Map;

import junit.framework.TestCase;
import net.dratetor.ebase.fcg.metadata.converter.DataType;
import net.dratetor.ebase.fcg.metadata.converter.MapTypeConverter;
import net.dratetor.ebase.fcg.metadata.converter.PDM2FcgType;
import net.dratetor.ebase.fcg.metadata.converter.TypeConverter;
import net.dratetor.ebase.fcg.ui.properties.PropertyTree;
import net.dratetor.ebase.fcg.ui.properties.prjProperties.BasicInfoData;
import net.dratetor.ebase.fcg.ui.properties.prjProperties.FcgTypesData;
import net.dratetor.ebase.fcg.ui.properties.prjProperties.PrjCatalog2AttributeConverterMapper;
import net.dratetor.ebase.fcg.ui.properties.util.PropertyUtil;

/**
 * 新项目的缺省属性（DefaultProperties.fpt）读回后，提供fcg://typeConverters/...所读的转换表。
 */
public class DefaultPrjPropertiesTest extends TestCase {

    public void testDefaultsFeedTypeConverters() {
        PropertyTree tree = new PropertyTree(PropertyUtil.convert(
                UIUtil.getDefaultPrjProperties(null, "p"), new PrjCatalog2AttributeConverterMapper()));
        BasicInfoData basicInfo = (BasicInfoData) tree.getPropertyByPath("//basicInfo").getData();
        // The default author comes from the user.name system property.
        assertEquals(System.getProperty("user.name"), basicInfo.getAuthor());
        FcgTypesData fcgTypes = (FcgTypesData) tree.getPropertyByPath("//fcgTypes").getData();
        assertTrue(fcgTypes.containsKey("varchar"));

        String[] converters = {TypeConverter.FCG2JAVA, TypeConverter.FCG2JAVAWRAPPER, TypeConverter.FCG2JDBC};
        for (int i = 0; i < converters.length; i++) {
            Map map = tree.getMapValue(converters[i].substring("fcg://".length()));
            // The converter name is the failure message. The key sets must match exactly, so a
            // type missing from any map, or extra in it, fails.
            assertEquals(converters[i], fcgTypes.keySet(), map.keySet());
        }
        Map pdm2Fcg = tree.getMapValue(TypeConverter.PDM2FCG.substring("fcg://".length()));
        for (Iterator i = pdm2Fcg.values().iterator(); i.hasNext();) {
            assertTrue(fcgTypes.containsKey(i.next()));
        }

        // PDM导入得到的类型都是项目的数据类型，可以转换成Java类型
        MapTypeConverter fcg2Java = new MapTypeConverter(tree.getMapValue("typeConverters/fcg2Java"));
        String[] pdmTypes = {"VARCHAR2(20)", "numeric(10,2)", "bigint", "datetime"};
        for (int i = 0; i < pdmTypes.length; i++) {
            DataType type = new DataType();
            type.setType(pdmTypes[i]);
            // For example, "VARCHAR2(20)" is first mapped to an FCG type, which must be a key of
            // fcgTypes and must convert to a defined Java type.
            type = new PDM2FcgType().convert(type);
            assertTrue(pdmTypes[i], fcgTypes.containsKey(type.getType()));
            assertFalse(pdmTypes[i], fcg2Java.convert(type).isUndefined());
        }
        DataType type = new DataType();
        type.setType("VARCHAR");
        // fcgTypes holds the key "varchar", yet uppercase VARCHAR still converts to String, so the
        // map lookup does not depend on the case of the type.
        assertEquals("String", fcg2Java.convert(type).getType());
    }
}
