/*
 * A Jxp engine that merges both string and file templates. Both paths build a page source and hand
 * it to process, which runs a new JxpProcessor over a copy of the context parameters and then
 * flushes the writer. String templates are encoded to bytes and stored under one fixed page name.
 * File templates are looked up first at the classpath root and then under ./plugins relative to
 * the working directory. Any exception, checked or runtime, is logged and rethrown as
 * FcgException.
 */
package net.dratetor.ebase.fcg.engine.jxp;

import java.io.Writer;
import java.util.HashMap;
import java.util.Map;

import net.dratetor.ebase.commons.elog.Log;
import net.dratetor.ebase.commons.elog.LogFactory;
import net.dratetor.ebase.fcg.FcgException;
import net.dratetor.ebase.fcg.engine.Context;
import net.dratetor.ebase.fcg.engine.Template;
import net.dratetor.ebase.fcg.engine.TemplateEngineSupport;

import org.onemind.jxp.ByteArrayPageSource;
import org.onemind.jxp.FilePageSource;
import org.onemind.jxp.JxpContext;
import org.onemind.jxp.JxpPageSource;
import org.onemind.jxp.JxpProcessor;
import org.onemind.jxp.MultiSourcePageSource;
import org.onemind.jxp.ResourceStreamPageSource;

/**
 * <p><strong>Jxp模版引擎</strong></p>
 * 文件模板先在类路径中查找，再到插件目录(./plugins)下查找.
 */
public class JxpTemplateEngine extends TemplateEngineSupport {

    //日志
    private final Log log = LogFactory.getInstance(JxpTemplateEngine.class);

    //字符串模板的页面名称
    private static final String STRING_PAGE = "JxpMergeString";

    public JxpTemplateEngine() {
    }

    /**
     * 合并字符串模板.
     * @param pTemplate 模板
     * @param pContext 字段上下文
     * @param pWriter 输出流
     * @throws FcgException
     */
    public void mergeStringTemplate(Template pTemplate, Context pContext, Writer pWriter) throws FcgException {
        // The string is read outside the try, but used inside it. A null template string therefore
        // fails in getBytes and is wrapped as FcgException.
        String templateStr = pTemplate.getTemplateStr();
        try {
            // 每次使用新的页面源，避免取到缓存中的旧页面
            ByteArrayPageSource source = new ByteArrayPageSource();
            // The same encoding both encodes the string and tells Jxp how to decode the bytes, so
            // the two always agree.
            source.setEncoding(pTemplate.getInputEncoding());
            // An unknown encoding name makes getBytes throw, and the catch below wraps that as
            // well.
            source.putPageBuffer(STRING_PAGE, templateStr.getBytes(pTemplate.getInputEncoding()));
            process(source, STRING_PAGE, pContext, pWriter);
        } catch (Exception e) {
            // The whole template text goes into the message and the log, however long it is.
            String MSG = "合并字符串 \"" + templateStr + "\" 失败!";
            if(log.isErrorEnabled()) {
                log.error(MSG, e);
            }
            throw new FcgException(MSG, e);
        }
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
            MultiSourcePageSource source = new MultiSourcePageSource();
            // The classpath source is added first, so a page found on the classpath takes priority
            // over one with the same path under ./plugins.
            source.addPageSource(new ResourceStreamPageSource("/", pTemplate.getInputEncoding()));
            source.addPageSource(new FilePageSource("./plugins", pTemplate.getInputEncoding()));
            // The template path is used as the Jxp page name and looked up in each source in the
            // order they were added.
            process(source, path, pContext, pWriter);
        } catch (Exception e) {
            String MSG = "合并模板文件 \"" + path + "\"  失败!";
            if(log.isErrorEnabled()) {
                log.error(MSG, e);
            }
            throw new FcgException(MSG, e);
        }
    }

    /**
     * 用上下文的副本作为Jxp的环境变量处理页面.
     */
    private void process(JxpPageSource pSource, String pPage, Context pContext, Writer pWriter) throws Exception {
        // The environment is a shallow copy. Pages can add or replace entries without touching the
        // Context's map, but they still share the same value objects.
        Map env = new HashMap(pContext.getParameters());
        // A new processor is built for each merge, so no processor state carries over between
        // calls.
        JxpProcessor processor = new JxpProcessor(new JxpContext(pSource));
        processor.process(pPage, pWriter, env);
        // The flush pushes the page output through the caller's Writer. Closing the writer is left
        // to the caller.
        pWriter.flush();
    }
}
