/*
 * Builds one shared FreeMarker Configuration when the class is first loaded, and getConfiguration
 * hands out that same instance to every caller. Templates are looked up first in the plugins
 * directory and then on the classpath.
 */
package net.dratetor.ebase.fcg.engine.freemarker;

import freemarker.cache.FileTemplateLoader;
import freemarker.cache.MultiTemplateLoader;
import freemarker.cache.TemplateLoader;
import freemarker.template.Configuration;
import freemarker.template.DefaultObjectWrapper;

import java.io.File;
import java.io.IOException;

import net.dratetor.ebase.commons.elog.Log;
import net.dratetor.ebase.commons.elog.LogFactory;

/**
 * FreeMarker模版引擎.
 *
 */
public class FreeMarkerHelper {
    private static Log log= LogFactory.getInstance(FreeMarkerHelper.class);
    
    private static Configuration cfg = null;

    static {
        cfg = new Configuration();
        TemplateLoader ctl = new ClasspathTemplateLoader();
        // Set before the file loader is tried, so the classpath loader stays in effect if opening
        // the plugins directory throws.
        cfg.setTemplateLoader(ctl);
        try {
        	// The directory is relative to the working directory; if it cannot be opened, only an
        	// error is logged and cfg keeps the classpath loader.
        	FileTemplateLoader ftl = new FileTemplateLoader(new File("./plugins"));
        	// Order sets precedence: a template present in both places is served from the plugins
        	// directory.
        	TemplateLoader[] loaders = new TemplateLoader[] { ftl, ctl};
            MultiTemplateLoader mtl = new MultiTemplateLoader(loaders);
            cfg.setTemplateLoader(mtl);            
        } catch (IOException e) {
        	String MSG = "初始化FreeMarker引擎失败.";
            if(log.isErrorEnabled())log.error(MSG);
        }
        cfg.setObjectWrapper(new DefaultObjectWrapper());
    }

    public static Configuration getConfiguration() {
        return cfg;
    }
}
