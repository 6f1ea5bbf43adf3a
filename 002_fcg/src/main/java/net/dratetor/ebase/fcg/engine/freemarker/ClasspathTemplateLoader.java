/*
 * Resolves FreeMarker template names to URLs through the class loader that loaded this class,
 * rejecting a null or empty name with IllegalArgumentException.
 */
package net.dratetor.ebase.fcg.engine.freemarker;

import freemarker.cache.URLTemplateLoader;

import java.net.URL;

public class ClasspathTemplateLoader extends URLTemplateLoader {

	protected URL getURL(String name){
		URL result = null;

        if (name ==null || name.length()==0) {
            throw new IllegalArgumentException("No template name provided");
        }

        try{		        
            ClassLoader classLoader = this.getClass().getClassLoader();
            // A name not found on the classpath leaves result null rather than throwing.
            result = classLoader.getResource(name);            
        }catch(Exception fnfe){
            throw new RuntimeException("获取资源失败!资源:"+name);
        }

        return result;
    }

}
