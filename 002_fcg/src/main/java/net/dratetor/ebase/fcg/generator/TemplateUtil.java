/*
 * Shared singleton that renders a string as an inline Velocity template against a given context. A
 * null text returns null and a null context returns the text unchanged. Otherwise a template of
 * type "Velocity" holding the text is merged into a StringWriter, whose contents are returned.
 */
package net.dratetor.ebase.fcg.generator;

import java.io.StringWriter;

import net.dratetor.ebase.fcg.engine.Context;
import net.dratetor.ebase.fcg.engine.Template;
import net.dratetor.ebase.fcg.engine.TemplateEngine;
import net.dratetor.ebase.fcg.engine.TemplateEngineFactory;

/**
 * 模板简单工具类
 */
public class TemplateUtil {

    private static TemplateUtil ME = new TemplateUtil();

    private TemplateUtil() {

    }

    public static TemplateUtil getInstance() {
        return ME;
    }

    /**
     * 根据模板获得模板内的文字
     * @param pText 文字信息或者velocity代码
     * @param pContext 合并需要用到的上下文环境
     * @return 合并结果
     */
    public String getRealText(String pText, Context pContext) {
        if (pText == null) {
            return null;
        }
        // 没有上下文时直接返回原文
        if (pContext == null) {
            return pText;
        }

        // 创建模板对象
        Template template = new Template();
        // TemplateEngineFactory picks the engine from this type string, just as the generators do
        // from their template's type.
        template.setType("Velocity");
        template.setProperty("StringTemplate");
        // 模板内容
        template.setTemplateStr(pText);

        // 模板引擎
        TemplateEngine engine = TemplateEngineFactory.getInstance(template.getType());

        // 生成内容合并结果
        StringWriter writer = new StringWriter();
        engine.mergeTemplate(template, pContext, writer);

        return writer.toString();
    }

}
