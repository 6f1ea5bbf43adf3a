/*
 * Exercises the Velocity engine through the generic Template/Context API with four template
 * sources. These are a dotted package-style path, a bare directory path, a relative file path and
 * inline text. test4 supplies the text directly through setTemplateStr, tagged with the property
 * value StringTemplate, instead of setting a path. Each test merges msg into a StringWriter and
 * logs the result at debug level.
 */
package net.dratetor.ebase.fcg.test;

import java.io.StringWriter;

import net.dratetor.ebase.commons.elog.Log;
import net.dratetor.ebase.commons.elog.LogFactory;
import net.dratetor.ebase.fcg.engine.Context;
import net.dratetor.ebase.fcg.engine.Template;
import net.dratetor.ebase.fcg.engine.TemplateEngine;
import net.dratetor.ebase.fcg.engine.TemplateEngineFactory;

public class VelocityEngineTest {

	private static final Log log = LogFactory.getInstance(VelocityEngineTest.class);


	public static void test1()
	{
		Template template = new Template();
		template.setType("Velocity");
		template.setPath("com.example.fcg/templates/Hello.vm");
		TemplateEngine engine = TemplateEngineFactory.getInstance(template.getType());
		Context context = new Context();
		context.put("msg", "Velocity中文怎么样");
		StringWriter writer = new StringWriter();
		engine.mergeTemplate(template,context,writer);
		log.debug(writer.toString());
	}

	public static void test2()
	{
		Template template = new Template();
		template.setType("Velocity");
		template.setPath("net/dratetor/ebase/fcg/test");
		TemplateEngine engine = TemplateEngineFactory.getInstance(template.getType());
		Context context = new Context();
		context.put("msg", "Velocity中文怎么样");
		StringWriter writer = new StringWriter();
		engine.mergeTemplate(template,context,writer);
		log.debug(writer.toString());
	}

	/**
	 * 这里path搜索test/VelocityTemplate.vm
	 *
	 */
	public static void test3()
	{
		Template template = new Template();
		template.setType("Velocity");
		template.setPath("test/VelocityTemplate.vm");
		TemplateEngine engine = TemplateEngineFactory.getInstance(template.getType());
		Context context = new Context();
		context.put("msg", "Velocity中文怎么样");
		StringWriter writer = new StringWriter();
		engine.mergeTemplate(template,context,writer);
		log.debug(writer.toString());
	}

	public static void test4()
	{
		Template template = new Template();
		template.setType("Velocity");
		template.setProperty("StringTemplate");
		// The ${msg} reference is filled from the context entry put below, giving "Hello "
		// followed by that value.
		template.setTemplateStr("Hello ${msg}");
		TemplateEngine engine = TemplateEngineFactory.getInstance(template.getType());
		Context context = new Context();
		context.put("msg", "这是字符串模板合并");
		StringWriter writer = new StringWriter();
		engine.mergeTemplate(template,context,writer);
		log.debug(writer.toString());
	}

	/**
	 * Only test3 runs; the other tests run only when called directly.
	 */
	public static void main(String[] args) throws Exception{
		test3();
	}

}
