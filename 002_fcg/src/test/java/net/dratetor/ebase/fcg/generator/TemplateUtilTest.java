/*
 * Checks that getRealText fills ${name} from the context, turning src/${name}.java into
 * src/Student.java.
 */
package net.dratetor.ebase.fcg.generator;

import junit.framework.TestCase;

import net.dratetor.ebase.fcg.engine.Context;

public class TemplateUtilTest extends TestCase {

    public void testGetRealText() {
        Context context = new Context().put("name", "Student");
        assertEquals("src/Student.java",
                TemplateUtil.getInstance().getRealText("src/${name}.java", context));
    }
}
