/*
 * Builds a frame generator that holds a plain generator and a config generator with one nested
 * generator, then runs it through Fcg.execute in a fresh directory made under the working
 * directory. A pre-task script sets name to Student, which the plain generator's file name uses,
 * and a post-task script then reads it into done. The expected files show the name resolved from
 * the shared context, the plain output ending with the system line separator, and the config
 * output written with CRLF and a tag marker line.
 */
package net.dratetor.ebase.fcg.generator;

import java.io.File;
import java.nio.file.Files;

import junit.framework.TestCase;

import net.dratetor.ebase.fcg.engine.Context;
import net.dratetor.ebase.fcg.engine.Template;

/**
 * Runs a frame of a plain generator and a config generator with a nested one, between a pre-task
 * script that sets the class name and a post-task script that reads it.
 */
public class FcgTest extends TestCase {

    /**
     * Templates are class-path resources in this package, read and written as UTF-8.
     */
    private Template template(String pName) {
        Template template = new Template();
        template.setPath("net/dratetor/ebase/fcg/generator/" + pName);
        template.setInputEncoding("UTF-8");
        template.setOutputEncoding("UTF-8");
        return template;
    }

    private void write(File pFile, String pText) throws Exception {
        Files.write(pFile.toPath(), pText.getBytes("UTF-8"));
    }

    private String read(File pFile) throws Exception {
        return new String(Files.readAllBytes(pFile.toPath()), "UTF-8");
    }

    public void testExecute() throws Exception {
        // The directory is made under the working directory, so its absolute path can be put into
        // the context as $dir.
        File dir = Files.createTempDirectory(new File("").getAbsoluteFile().toPath(), "fcg").toFile();
        write(new File(dir, "pre.xml"), "<commands><command id=\"setTV\"><TVName>name</TVName>"
                + "<TValue>Student</TValue></command></commands>");
        write(new File(dir, "post.xml"), "<commands><command id=\"setTV\"><TVName>done</TVName>"
                + "<TValue>$name done</TValue></command></commands>");

        DefaultGenerator bean = new DefaultGenerator();
        bean.setTemplate(template("Bean.vm"));
        // Path and file are resolved against the context, so $dir/src and ${name}.java become the
        // temp directory's src folder and Student.java.
        bean.setPath("$dir/src");
        bean.setFile("${name}.java");

        ConfigGenerator config = new ConfigGenerator();
        config.setTemplate(template("Config.vm"));
        config.setPath("$dir");
        config.setFile("beans.xml");
        NestGenerator nest = new NestGenerator();
        nest.setTemplate(template("Nest.vm"));
        nest.setTag("beans");
        config.add(nest);

        DefaultFrameGenerator frame = new DefaultFrameGenerator();
        frame.add(bean);
        frame.add(config);
        // The trailing comma and blank entry must be skipped for the run to succeed.
        frame.setPreTaskScript("$dir/pre.xml, ");
        frame.setPostTaskScript("$dir/post.xml");

        Context context = new Context().put("dir", dir.getPath());
        // The task scripts resolve $dir and $name through ContextHolder, so it must hold the same
        // context passed to execute.
        ContextHolder.setContext(context);
        Fcg.execute(context, frame);

        String ls = System.getProperty("line.separator");
        assertEquals("public class Student {}" + ls, read(new File(dir, "src/Student.java")));
        // The nested generator writes its line after a tag marker inside beans, and this output
        // uses CRLF regardless of platform.
        assertEquals("<beans>\r\n<!-- @FCG_TAG_ID:beans -->\r\n<bean id=\"Student\"/>\r\n</beans>\r\n",
                read(new File(dir, "beans.xml")));
        // "$name done" became "Student done", so the post-task script ran after the pre-task
        // script, in the same context.
        assertEquals("Student done", context.get("done"));
    }
}
