/*
 * A FreeMarker engine that merges file templates only, so string templates hit the base class
 * exception. It looks the template up by path and encoding in the shared configuration from
 * FreeMarkerHelper, then processes it with the context's parameter map as the data model and
 * writes straight to the caller's Writer. Load and processing failures are both logged and
 * rethrown as FcgException with the cause attached.
 */
package net.dratetor.ebase.fcg.engine.freemarker;

import java.io.IOException;
import java.io.Writer;

import net.dratetor.ebase.commons.elog.Log;
import net.dratetor.ebase.commons.elog.LogFactory;
import net.dratetor.ebase.fcg.FcgException;
import net.dratetor.ebase.fcg.engine.Context;
import net.dratetor.ebase.fcg.engine.Template;
import net.dratetor.ebase.fcg.engine.TemplateEngineSupport;

import freemarker.template.TemplateException;

/**
 * <p><strong>FreeMarker模版引擎</strong></p>
 * 模板由FreeMarkerHelper的配置加载.
 */
public class FreeMarkerTemplateEngine extends TemplateEngineSupport {

    //日志
    private final Log log = LogFactory.getInstance(FreeMarkerTemplateEngine.class);

    public FreeMarkerTemplateEngine() {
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
        try {
            // The path is resolved by the template loader set up in FreeMarkerHelper's
            // configuration. The encoding argument decides how the template file is read.
            freemarker.template.Template template = FreeMarkerHelper.getConfiguration().getTemplate(
                    path, pTemplate.getInputEncoding());
            // The parameter map is passed as it is, not copied. Output goes to the Writer, which
            // is neither flushed nor closed here.
            template.process(pContext.getParameters(), pWriter);
        } catch (IOException e) {
            // Both catch blocks build the same message and keep the original exception as the
            // cause, so callers see one FcgException type.
            String MSG = "合并模板文件 \"" + path + "\"  失败!";
            if(log.isErrorEnabled()) {
                log.error(MSG, e);
            }
            throw new FcgException(MSG, e);
        } catch (TemplateException e) {
            String MSG = "合并模板文件 \"" + path + "\"  失败!";
            if(log.isErrorEnabled()) {
                log.error(MSG, e);
            }
            throw new FcgException(MSG, e);
        }
    }
}
