/*
 * Merges a template file through WebMacro: it gets an engine from WebMacroHelper for the
 * template's input encoding, copies the caller's parameters into a WebMacro context, evaluates the
 * template at the template's path and writes the result to the writer. Every failure along the way
 * reaches the caller as FcgException.
 */
package net.dratetor.ebase.fcg.engine.webmacro;

import java.io.IOException;
import java.io.Writer;

import net.dratetor.ebase.commons.elog.Log;
import net.dratetor.ebase.commons.elog.LogFactory;
import net.dratetor.ebase.fcg.FcgException;
import net.dratetor.ebase.fcg.engine.Context;
import net.dratetor.ebase.fcg.engine.Template;
import net.dratetor.ebase.fcg.engine.TemplateEngineSupport;

import org.webmacro.PropertyException;
import org.webmacro.ResourceException;
import org.webmacro.WM;

/**
 * <p><strong>WebMacro模版引擎</strong></p>
 * 引擎在合并时才由WebMacroHelper创建，构造时不加载WebMacro的类.
 */
public class WebMacroTemplateEngine extends TemplateEngineSupport {

    //日志
    private final Log log = LogFactory.getInstance(WebMacroTemplateEngine.class);

    /**
     * Keeps no state; the WebMacro engine is fetched anew on each merge.
     */
    public WebMacroTemplateEngine() {
    }

    /**
     * 加载外部模板，并合并模板.
     * @param pTemplate 模板
     * @param pContext 字段上下文
     * @param pWriter 输出流
     * @throws FcgException
     */
    public void mergeFileTemplate(Template pTemplate, Context pContext, Writer pWriter) throws FcgException {
        String path = pTemplate.getPath();
        WM wm = WebMacroHelper.getWM(pTemplate.getInputEncoding());
        // A null engine means WebMacroHelper could not set one up, so the merge stops before the
        // writer is touched.
        if (wm == null) {
            throw new FcgException("初始化WebMacro引擎失败!");
        }
        org.webmacro.Context context = wm.getContext();
        context.putAll(pContext.getParameters());
        try {
            // The whole output is built as one string first, so a template that fails to evaluate
            // writes nothing.
            pWriter.write(wm.getTemplate(path).evaluateAsString(context));
        } catch (ResourceException e) {
            // Template loading, evaluation and write failures are each logged with the path and
            // rethrown as FcgException, so callers handle a single exception type.
            String MSG = "合并模板文件 \"" + path + "\"  失败!";
            if(log.isErrorEnabled()) {
                log.error(MSG, e);
            }
            throw new FcgException(MSG, e);
        } catch (PropertyException e) {
            String MSG = "合并模板文件 \"" + path + "\"  失败!";
            if(log.isErrorEnabled()) {
                log.error(MSG, e);
            }
            throw new FcgException(MSG, e);
        } catch (IOException e) {
            String MSG = "合并模板文件 \"" + path + "\"  失败!";
            if(log.isErrorEnabled()) {
                log.error(MSG, e);
            }
            throw new FcgException(MSG, e);
        }
    }
}
