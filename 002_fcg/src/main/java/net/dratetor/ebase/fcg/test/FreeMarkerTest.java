/*
 * Renders a FreeMarker template through the engine-neutral API and logs the output, once with a
 * bare file name and once with a package-style path. Each test builds a Template carrying the
 * engine type and path, then gets the matching engine from the factory. It fills a Context with
 * msg and merges into an in-memory writer.
 */
package net.dratetor.ebase.fcg.test;

import java.io.StringWriter;

import net.dratetor.ebase.commons.elog.Log;
import net.dratetor.ebase.commons.elog.LogFactory;
import net.dratetor.ebase.fcg.engine.Context;
import net.dratetor.ebase.fcg.engine.Template;
import net.dratetor.ebase.fcg.engine.TemplateEngine;
import net.dratetor.ebase.fcg.engine.TemplateEngineFactory;

public class FreeMarkerTest {

	private static final Log log = LogFactory.getInstance(FreeMarkerTest.class);


	public static void test1()
	{
		Template template = new Template();
		template.setType("FreeMarker");
		template.setPath("FreeMarkerTemplate.ftl");
		// The engine is chosen from the type string, so the type must be set on the template
		// before this lookup.
		TemplateEngine engine = TemplateEngineFactory.getInstance(template.getType());
		Context context = new Context();
		context.put("msg", "FreeMark,中文怎么样");
		StringWriter writer = new StringWriter();
		engine.mergeTemplate(template,context,writer);
		log.debug(writer.toString());
	}
	/**
	 * 这里path搜索net/jcreate/ebase/fcg/test/FreeMarkerTemplate.ftl
	 *
	 */
	public static void test2()
	{
		Template template = new Template();
		template.setType("FreeMarker");
		template.setPath("net/dratetor/ebase/fcg/test/FreeMarkerTemplate.ftl");
		TemplateEngine engine = TemplateEngineFactory.getInstance(template.getType());
		Context context = new Context();
		context.put("msg", "FreeMark,中文怎么样d");
		StringWriter writer = new StringWriter();
		engine.mergeTemplate(template,context,writer);
		log.debug(writer.toString());
	}
	/**
	 * Only test1 runs here; test2 runs only when called directly.
	 */
	public static void main(String[] args) {
		test1();
	}


}
