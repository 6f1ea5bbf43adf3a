/*
 * Merges templates through a Velocity engine, reading either template text held in memory or a
 * template file loaded by path. Both merge methods first turn the framework Context into a
 * VelocityContext and then write the rendered output straight to the caller's Writer. Every
 * Velocity or I/O failure is logged at error level and rethrown as FcgException, with the cause
 * kept. The engine is taken from VelocityHelper once, in the constructor, and both merge methods
 * reuse it.
 */
package net.dratetor.ebase.fcg.engine.velocity;

import java.io.IOException;
import java.io.Writer;

import net.dratetor.ebase.commons.elog.Log;
import net.dratetor.ebase.commons.elog.LogFactory;
import net.dratetor.ebase.fcg.FcgException;
import net.dratetor.ebase.fcg.engine.Context;
import net.dratetor.ebase.fcg.engine.Template;
import net.dratetor.ebase.fcg.engine.TemplateEngineSupport;

import org.apache.velocity.VelocityContext;
import org.apache.velocity.app.VelocityEngine;
import org.apache.velocity.exception.MethodInvocationException;
import org.apache.velocity.exception.ParseErrorException;
import org.apache.velocity.exception.ResourceNotFoundException;

/**
 * <p><strong>VelocityTemplate引擎</strong></p>
 */
public class VelocityTemplateEngine extends TemplateEngineSupport {
    
    //日志
    private final Log log = LogFactory.getInstance(VelocityTemplateEngine.class);
    
    //velocity引擎
    private VelocityEngine ve;
    
    public VelocityTemplateEngine() {
        // The engine is fetched once here, so every merge on this instance runs with whatever
        // configuration VelocityHelper gave it.
        this.ve = VelocityHelper.getVeocityEngine();
    }
    
    //-------------------------------------------------------------- Template Merge
    /**
     * 合并字符串模板.
     * @param pTemplate 模板
     * @param pContext 字段上下文
     * @param pWriter 输出流
     * @throws FcgException
     */
    public void mergeStringTemplate(Template pTemplate,Context pContext,Writer pWriter) throws FcgException {
        //velocity专属Context
        VelocityContext context = VelocityHelper.context2VelocityContext(pContext);
        
        //模板字符串
        String templateStr = pTemplate.getTemplateStr();
        try {
            // evaluate parses the template text directly, with no resource lookup. The fixed
            // string is only the tag Velocity uses to name this evaluation in its own log
            // messages. Output goes to pWriter as it renders, so some text may already be written
            // when an exception is thrown.
            ve.evaluate(
                    context,//上下文
                    pWriter,//输出流
                    "VelocityMergeString.log",//日志标记
                    templateStr//模板
            );
        } catch(ParseErrorException e) {
            // All four failure kinds get the same message, which quotes the whole template text.
            // The cause is passed on, so callers can tell the failures apart by the exception's
            // cause.
            String MSG = "合并字符串 \"" + templateStr + "\" 失败!";
            if(log.isErrorEnabled()) { 
                log.error(MSG, e);
            }
            throw new FcgException(MSG, e);
        } catch(MethodInvocationException e) {
            String MSG = "合并字符串 \"" + templateStr + "\" 失败!";
            if(log.isErrorEnabled()) { 
                log.error(MSG, e);
            }
            throw new FcgException(MSG, e);
        } catch(ResourceNotFoundException e) {
            String MSG = "合并字符串 \"" + templateStr + "\" 失败!";
            if(log.isErrorEnabled()) { 
                log.error(MSG, e);
            }
            throw new FcgException(MSG, e);
        } catch (IOException e) {
            // IOException here comes from writing to pWriter, not from reading the template.
            String MSG = "合并字符串 \"" + templateStr + "\" 失败!";
            if(log.isErrorEnabled()) { 
                log.error(MSG, e);
            }
            throw new FcgException(MSG, e);
        }
    }

    /**
     * 加载外部模板，并合并模板.
     * <ol>
     * <li>使用Velocity加载的模板.</li>
     * </ol>
     * @param pTemplate 模板
     * @param pContext 字段上下文
     * @param pWriter 输出流
     * @throws FcgException
     */
    public void mergeFileTemplate(Template pTemplate,Context pContext,Writer pWriter) throws FcgException {
        //数据上下文(velocity专属)
        VelocityContext context = VelocityHelper.context2VelocityContext(pContext);
        
        //模板文件存放的路径
        String path = pTemplate.getPath();
        
        if(log.isDebugEnabled()) {
            log.debug("模板文件: \"" + path + "\" 采用Velocity引擎进行合并.");
            // A null input encoding is printed as "null" here, and it means the engine's default
            // encoding is used below.
            log.debug("模板文件: \"" + path + "\" 输入编码方式是：" + pTemplate.getInputEncoding());
            log.debug("模板文件: \"" + path + "\" 输出编码方式是：" + pTemplate.getOutputEncoding());
        }
        
        //velocity模板
        org.apache.velocity.Template template = null;
        // Loading and merging are caught separately, but both report the same path message. Any
        // exception during loading is rethrown, so template is never null when the merge step
        // runs.
        try {
            //加载外部模板文件
            if(pTemplate.getInputEncoding() == null) {
                // With no encoding given, Velocity reads the file with the input encoding it is
                // configured with.
                template = ve.getTemplate(path);
            } else {
                //有指定模板的字符编码就用指定的字符编码,没有的话系统缺省的就OK
                template = ve.getTemplate(path, pTemplate.getInputEncoding());                
            }
        }catch (ResourceNotFoundException e) {
            String MSG = "合并模板文件 \"" + path + "\"  失败!";
            if(log.isErrorEnabled()) { 
                log.error(MSG, e);
            }
            throw new FcgException(MSG, e);
        } catch (ParseErrorException e) {
            String MSG = "合并模板文件 \"" + path + "\"  失败!";
            if(log.isErrorEnabled()) { 
                log.error(MSG, e);
            }
            throw new FcgException(MSG, e);
        } catch(Exception e) {
            String MSG = "合并模板文件 \"" + path + "\"  失败!";
            if(log.isErrorEnabled()) { 
                log.error(MSG, e);
            }
            throw new FcgException(MSG, e);
        }
        //2.合并模板
        try {
            // The template's output encoding is only logged above and is not applied here. The
            // character encoding of pWriter decides how the output becomes bytes.
            template.merge(context, pWriter);
        } catch (ResourceNotFoundException e) {
            String MSG = "合并模板文件 \"" + path + "\"  失败!";
            if(log.isErrorEnabled()) { 
                log.error(MSG, e);
            }
            throw new FcgException(MSG, e);
        } catch (ParseErrorException e) {
            String MSG = "合并模板文件 \"" + path + "\"  失败!";
            if(log.isErrorEnabled()) { 
                log.error(MSG, e);
            }
            throw new FcgException(MSG, e);
        } catch (MethodInvocationException e) {
            String MSG = "合并模板文件 \"" + path + "\"  失败!";
            if(log.isErrorEnabled()) { 
                log.error(MSG, e);
            }
            throw new FcgException(MSG, e);
        } catch(Exception e) {
            String MSG = "合并模板文件 \"" + path + "\"  失败!";
            if(log.isErrorEnabled()) { 
                log.error(MSG, e);
            }
            throw new FcgException(MSG, e);            
        }
    }
}
