/*
 * Checks that FCG-to-Java type conversion follows whichever project was opened last. Project b is
 * saved with an fcg2Java mapping of int to Integer in its properties, and project a is saved with
 * the defaults. The two are then opened in turn, and after each open fcg2Java converts int. All
 * the work runs in one invokeAndWait, and the results are checked afterwards.
 */
package net.dratetor.ebase.fcg.ui;

import java.io.File;

import javax.swing.SwingUtilities;

import junit.framework.TestCase;
import net.dratetor.ebase.fcg.metadata.converter.DataType;
import net.dratetor.ebase.fcg.metadata.converter.TypeConverter;
import net.dratetor.ebase.fcg.metadata.converter.TypeConverterFactory;
import net.dratetor.ebase.fcg.ui.properties.PropertyTree;
import net.dratetor.ebase.fcg.ui.properties.prjProperties.PrjCatalog2PropertyDataConverterMapper;
import net.dratetor.ebase.fcg.ui.properties.support.MapData;
import net.dratetor.ebase.fcg.ui.properties.util.PropertyUtil;

/**
 * 打开另一个项目后，类型转换用的是这个项目的属性。
 */
public class FcgServiceTest extends TestCase {
    /**
     * Slot 0 holds the result for a and slot 1 the result for b; both are written on the event
     * thread and read after invokeAndWait returns.
     */
    private String[] javaTypes = new String[2];

    /**
     * Converts the FCG type int with the FCG2JAVA converter the factory returns at the time of the
     * call.
     */
    private String fcg2Java() {
        DataType type = new DataType();
        type.setType("int");
        return TypeConverterFactory.getTypeConverter(TypeConverter.FCG2JAVA).convert(type).getType();
    }

    public void testOpenUsesOpenedProjectProperties() throws Exception {
        File dir = new File("fcgService").getAbsoluteFile();
        dir.mkdirs();
        final String a = new File(dir, "a.fcg").getPath();
        final String b = new File(dir, "b.fcg").getPath();
        // Both files are deleted so each project is created from nothing.
        new File(a).delete();
        new File(b).delete();
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                FcgService.getInstance().createProject(b);
                PropertyTree tree = FcgMain.getInstance().getProjectPropertyTree();
                ((MapData) tree.getPropertyByPath("typeConverters/fcg2Java").getData()).put("int", "Integer");
                FcgMain.getInstance().getProject().getExtendedAttributes().addExtendedAttribute(
                        PropertyUtil.convert(tree.getRoot(), new PrjCatalog2PropertyDataConverterMapper()));
                FcgService.getInstance().saveProject();
                FcgService.getInstance().createProject(a);
                FcgService.getInstance().saveProject();

                // Opening a and then b must give int for a and Integer for b.
                FcgService.getInstance().openProject(a);
                javaTypes[0] = fcg2Java();
                FcgService.getInstance().openProject(b);
                javaTypes[1] = fcg2Java();
            }
        });
        assertEquals("int", javaTypes[0]);
        assertEquals("Integer", javaTypes[1]);
    }
}
