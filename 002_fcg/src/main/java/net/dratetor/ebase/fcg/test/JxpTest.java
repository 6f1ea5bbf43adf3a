/*
 * Runs the page test.jxp from the ./jxp directory with an environment map holding ONE, and writes
 * the output to standard output.
 */
package net.dratetor.ebase.fcg.test;

import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.HashMap;
import java.util.Map;

import org.onemind.jxp.FilePageSource;
import org.onemind.jxp.JxpContext;
import org.onemind.jxp.JxpProcessor;

public class JxpTest {

	 public static void main( String [] args ){
		 
		 FilePageSource pageSource = new FilePageSource("./jxp");
		 JxpContext context  = new JxpContext( pageSource );
		 JxpProcessor processor;
		 Map env = new HashMap();
		 env.put("ONE","测试");
		 processor = new JxpProcessor( context );
		 Writer writer = new OutputStreamWriter( System.out );
		 try {
			 processor.process("test.jxp", writer, env);
			 // Flushing pushes the buffered writer's output to System.out; any failure is only
			 // printed.
			 writer.flush();
		 }catch (Exception ex ){
			 ex.printStackTrace();
		 }
	 }
}
