/*
 * Writes two tagged text files and a four-command task script into a fresh directory under the
 * working directory, then runs the script through TSEngine. The context is set in ContextHolder
 * first, so $who and $dir resolve. It expects setTV to store "hi FCG", copyTag to insert the lines
 * between tags b1 and b2 of a.txt after tag t in b.txt, and removeTag to drop the plain lines
 * between b1 and b3 while keeping the tag lines.
 */
package net.dratetor.ebase.fcg.ts;

import java.io.File;
import java.nio.file.Files;

import junit.framework.TestCase;

import net.dratetor.ebase.fcg.engine.Context;
import net.dratetor.ebase.fcg.generator.ContextHolder;

/**
 * Runs a task script that sets a variable, prints it, and copies and removes tagged lines.
 */
public class TSEngineTest extends TestCase {

    static void write(File pFile, String pText) throws Exception {
        Files.write(pFile.toPath(), pText.getBytes("UTF-8"));
    }

    static String read(File pFile) throws Exception {
        return new String(Files.readAllBytes(pFile.toPath()), "UTF-8");
    }

    public void testRunFile() throws Exception {
        File dir = Files.createTempDirectory(new File("").getAbsoluteFile().toPath(), "ts").toFile();
        File a = new File(dir, "a.txt");
        File b = new File(dir, "b.txt");
        // The input uses LF line ends; the checks below expect CRLF after the engine rewrites the
        // files.
        write(a, "// @FCG_TAG_ID:b1\nline1\n// @FCG_TAG_ID:b2\nline2\n// @FCG_TAG_ID:b3\nline3\n");
        write(b, "// @FCG_TAG_ID:t\nold\n");
        File script = new File(dir, "script.xml");
        write(script, "<commands>"
                + "<command id=\"setTV\"><TVName>greeting</TVName><TValue>hi $who</TValue></command>"
                + "<command id=\"print\"><msg>$greeting</msg></command>"
                + "<command id=\"copyTag\"><src><file>$dir/a.txt</file><begin>b1</begin><end>b2</end></src>"
                + "<dest><file>$dir/b.txt</file><tag>t</tag></dest></command>"
                + "<command id=\"removeTag\"><file>$dir/a.txt</file><begin>b1</begin><end>b3</end></command>"
                + "</commands>");
        Context context = new Context().put("who", "FCG").put("dir", dir.getPath());
        ContextHolder.setContext(context);

        TSEngine.getInstance().runFile(script.getPath());

        assertEquals("hi FCG", context.get("greeting"));
        // Only line1 lies between b1 and b2; it is inserted right after tag t and ahead of the old
        // line.
        assertEquals("// @FCG_TAG_ID:t\r\nline1\r\nold\r\n", read(b));
        // line1 and line2 are gone, while all three tag lines and line3, which follows b3, remain.
        assertEquals("// @FCG_TAG_ID:b1\r\n// @FCG_TAG_ID:b2\r\n// @FCG_TAG_ID:b3\r\nline3\r\n", read(a));
    }
}
