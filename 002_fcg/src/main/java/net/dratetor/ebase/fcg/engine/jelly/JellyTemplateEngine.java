/*
 * Runs a Jelly script as a template. mergeFileTemplate copies the engine Context's parameters into
 * a fresh FcgJellyContext and runs the script named by the template path. Output goes to the given
 * Writer, and any failure is wrapped in FcgException. Each merge builds its own context, so
 * variables set by one run do not carry into the next.
 */
package net.dratetor.ebase.fcg.engine.jelly;

import java.io.Writer;
import java.util.Iterator;
import java.util.Set;

import net.dratetor.ebase.commons.elog.Log;
import net.dratetor.ebase.commons.elog.LogFactory;
import net.dratetor.ebase.fcg.FcgException;
import net.dratetor.ebase.fcg.engine.Context;
import net.dratetor.ebase.fcg.engine.Template;
import net.dratetor.ebase.fcg.engine.TemplateEngineSupport;

import org.apache.commons.jelly.JellyContext;
import org.apache.commons.jelly.JellyException;
import org.apache.commons.jelly.XMLOutput;

/**
 * Jelly模版引擎.
 *
 */
public class JellyTemplateEngine extends TemplateEngineSupport {
    private final Log log;

    /**
     * Constructs a JellyTemplateEngine.
     */
    public JellyTemplateEngine() 
    {
        log = LogFactory.getInstance(JellyTemplateEngine.class);      
    }

    /**
     * Iterates the keys of the parameter map but reads each value through pContext.get(key) before
     * setting it as a Jelly variable.
     */
    private JellyContext getJellyContext(Context pContext) {
    	JellyContext context = new FcgJellyContext();
        Set keys = pContext.getParameters().keySet();
        Iterator iterator = keys.iterator();
        while (iterator.hasNext()) {
            String key = (String) iterator.next();
            Object value = pContext.get(key);
            context.setVariable(key, value);
        }
        return context;
    }

    public void mergeFileTemplate(Template pTemplate,
                              Context pContext,
                              Writer pWriter)
        throws FcgException {
    	JellyContext context = getJellyContext(pContext);
        XMLOutput xmlOutput = XMLOutput.createXMLOutput(pWriter);
        try {
            context.runScript(pTemplate.getPath(), xmlOutput);
            // Flushing pushes buffered XML output through to pWriter; nothing here closes the
            // writer.
            xmlOutput.flush();
        } catch (JellyException e) {
        	throw new FcgException("Exception occurred when running Jelly",e);
        } catch (Exception e) {
            throw new FcgException("Exception occurred when running Jelly",e);
        }
    }

}
