/*
 * Runs the same merge flow as the FreeMarker test, but for Jelly templates. A Template names the
 * type and path, the factory supplies the engine for that type, and the merged text collects in a
 * StringWriter. That text is logged at debug level, so it appears only when debug logging is on.
 */
package net.dratetor.ebase.fcg.test;

import java.io.StringWriter;

import net.dratetor.ebase.commons.elog.Log;
import net.dratetor.ebase.commons.elog.LogFactory;
import net.dratetor.ebase.fcg.engine.Context;
import net.dratetor.ebase.fcg.engine.Template;
import net.dratetor.ebase.fcg.engine.TemplateEngine;
import net.dratetor.ebase.fcg.engine.TemplateEngineFactory;

public class JellyEngineTest {

	private static final Log log = LogFactory.getInstance(JellyEngineTest.class);

	public static void test1()
	{
		Template template = new Template();
		template.setType("Jelly");
		template.setPath("JellyTemplate.jelly");
		// The type string set above decides which engine comes back.
		TemplateEngine engine = TemplateEngineFactory.getInstance(template.getType());
		Context context = new Context();
		context.put("msg", "jelly,中文怎么样d");
		StringWriter writer = new StringWriter();
		engine.mergeTemplate(template,context,writer);
		log.debug(writer.toString());
	}
	public static void test2()
	{
		Template template = new Template();
		template.setType("Jelly");
		// Unlike test1, this path names the template by its package directory.
		template.setPath("net/dratetor/ebase/fcg/test/JellyTemplate.jelly");
		TemplateEngine engine = TemplateEngineFactory.getInstance(template.getType());
		Context context = new Context();
		context.put("msg", "jelly,中文怎么样d");
		StringWriter writer = new StringWriter();
		engine.mergeTemplate(template,context,writer);
		log.debug(writer.toString());
	}
	/**
	 * Only test1 runs; test2 is never reached from main.
	 */
	public static void main(String[] args) {
		test1();
	}
}
