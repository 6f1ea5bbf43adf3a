/*
 * Checks TemplateEngineFactory in three ways. Each supported type name must give an engine that
 * renders a class-path template with msg into the same text. An unknown type must raise
 * IllegalArgumentException with a fixed message. The Jxp engine must merge an inline string
 * template with a null context.
 */
package net.dratetor.ebase.fcg.engine;

import java.io.StringWriter;

import junit.framework.TestCase;

/**
 * Merges a class-path template with each engine the factory serves.
 */
public class TemplateEngineFactoryTest extends TestCase {

    /**
     * Builds a template of the given type and class-path path, read as UTF-8, and renders it into
     * a StringWriter so the output can be compared as a string.
     */
    private String merge(String pType, String pPath, Context pContext) {
        Template template = new Template();
        template.setType(pType);
        template.setPath(pPath);
        template.setInputEncoding("UTF-8");
        StringWriter writer = new StringWriter();
        TemplateEngineFactory.getInstance(pType).mergeTemplate(template, pContext, writer);
        return writer.toString();
    }

    public void testMergeTemplate() {
        // put returns the context itself, so calls can be chained.
        Context context = new Context().put("msg", "中文");
        final String DIR = "net/dratetor/ebase/fcg/engine/";
        assertEquals("Hello 中文", merge("Velocity", DIR + "Hello.vm", context));
        assertEquals("Hello 中文", merge("FreeMarker", DIR + "Hello.ftl", context));
        assertEquals("Hello 中文", merge("Jelly", DIR + "Hello.jelly", context));
        assertEquals("Hello 中文", merge("WebMacro", DIR + "Hello.wm", context));
        // The type is given here as "jxp" and below as "Jxp"; both are expected to resolve.
        assertEquals("Hello 中文", merge("jxp", DIR + "Hello.jxp", context));
    }

    public void testUnknownType() {
        try {
            TemplateEngineFactory.getInstance("Groovy");
            fail();
        } catch (IllegalArgumentException e) {
            assertEquals("不支持的模板类别:Groovy", e.getMessage());
        }
    }

    /**
     * The start-up warm-up (JavaBeanPanel.initJxpEngine) merges a string with no context.
     */
    public void testJxpStringTemplateWithoutContext() {
        Template template = new Template();
        template.setType("Jxp");
        // With STRING_TEMPLATE set and no path, the text comes from setTemplateStr; having no
        // variables, it must come back unchanged.
        template.setProperty(Template.STRING_TEMPLATE);
        template.setTemplateStr("初始化成功!");
        StringWriter writer = new StringWriter();
        TemplateEngineFactory.getInstance("Jxp").mergeTemplate(template, null, writer);
        assertEquals("初始化成功!", writer.toString());
    }
}
