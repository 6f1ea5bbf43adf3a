/*
 * A base for template engines that picks a merge method from the template's property: file
 * templates go to mergeFileTemplate, which each engine must provide, and string templates go to
 * mergeStringTemplate, which throws FcgException unless an engine overrides it. A null context is
 * replaced with an empty one before either call, so subclasses always receive a context.
 */
package net.dratetor.ebase.fcg.engine;

import java.io.Writer;

import net.dratetor.ebase.fcg.FcgException;

/**
 * <p><strong>模板引擎的基类</strong></p>
 * 按模板的属性(文件模板或字符串模板)分派到对应的合并方法.
 */
public abstract class TemplateEngineSupport implements TemplateEngine {

    public TemplateEngineSupport() {
    }

    /**
     * 合并模板.
     * @param pTemplate 模板
     * @param pContext 上下文，为null时按空上下文合并
     * @param pWriter 输出流
     * @throws FcgException
     */
    public void mergeTemplate(Template pTemplate, Context pContext, Writer pWriter) throws FcgException {
        // Subclasses read pContext.getParameters(), so they never see a null context.
        Context context = (pContext == null) ? new Context() : pContext;
        // The comparison ignores case. A null property matches neither branch and ends in the
        // FcgException below, with "null" in the message.
        if (Template.FILE_TEMPLATE.equalsIgnoreCase(pTemplate.getProperty())) {
            mergeFileTemplate(pTemplate, context, pWriter);
        } else if (Template.STRING_TEMPLATE.equalsIgnoreCase(pTemplate.getProperty())) {
            mergeStringTemplate(pTemplate, context, pWriter);
        } else {
            throw new FcgException("不支持的模板属性:" + pTemplate.getProperty());
        }
    }

    /**
     * 加载外部模板，并合并模板.
     */
    public abstract void mergeFileTemplate(Template pTemplate, Context pContext, Writer pWriter) throws FcgException;

    /**
     * 合并字符串模板，引擎不支持时抛出FcgException.
     */
    public void mergeStringTemplate(Template pTemplate, Context pContext, Writer pWriter) throws FcgException {
        // The message uses the runtime class name, so it names the concrete engine that lacks
        // string support.
        throw new FcgException(getClass().getName() + "不支持字符串模板.");
    }
}
