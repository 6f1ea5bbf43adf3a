/*
 * Holds one shared VelocityEngine, set up once when the class loads: templates are looked up first
 * under ./plugins and then on the classpath, read and written as UTF-8, and Velocity's logging
 * goes to a Log4J logger named velocity. It also copies an FCG Context into a new VelocityContext.
 * If the engine fails to start, the class initializer fails and the helper cannot be used.
 */
package net.dratetor.ebase.fcg.engine.velocity;

import java.util.Iterator;
import java.util.Map;

import net.dratetor.ebase.commons.elog.Log;
import net.dratetor.ebase.commons.elog.LogFactory;
import net.dratetor.ebase.fcg.engine.Context;

import org.apache.velocity.VelocityContext;
import org.apache.velocity.app.VelocityEngine;

/**
 * Velocity模版引擎的辅助类.<br>
 * 模板先在插件目录(./plugins)下查找，再到类路径中查找。
 */
public class VelocityHelper {
    private static Log log = LogFactory.getInstance(VelocityHelper.class);

    /**
     * Assigned once in the static block below and returned to every caller.
     */
    private static VelocityEngine ve = null;

    static {
        ve = new VelocityEngine();
        // The order of the loader names sets the search order. A template in ./plugins hides one
        // with the same name on the classpath.
        ve.setProperty("resource.loader", "file, class");
        // The path is relative to the process working directory.
        ve.setProperty("file.resource.loader.path", "./plugins");
        ve.setProperty("class.resource.loader.class",
                "org.apache.velocity.runtime.resource.loader.ClasspathResourceLoader");
        ve.setProperty("input.encoding", "UTF-8");
        ve.setProperty("output.encoding", "UTF-8");
        ve.setProperty("runtime.log.logsystem.class",
                "org.apache.velocity.runtime.log.Log4JLogChute");
        ve.setProperty("runtime.log.logsystem.log4j.logger", "velocity");
        try {
            ve.init();
        } catch (Exception e) {
            String MSG = "初始化Velocity引擎失败.";
            if (log.isErrorEnabled()) log.error(MSG, e);
            // An exception thrown from a static initializer reaches the first caller as
            // ExceptionInInitializerError. After that, the class cannot be loaded in this class
            // loader.
            throw new IllegalStateException(MSG);
        }
    }

    /**
     * 所有调用者共用一个引擎实例.
     */
    public static VelocityEngine getVeocityEngine() {
        return ve;
    }

    /**
     * 把FCG上下文转换为Velocity上下文.
     * @param pContext FCG上下文，可以为null
     * @return Velocity上下文
     */
    public static VelocityContext context2VelocityContext(Context pContext) {
        VelocityContext context = new VelocityContext();
        // A null context gives an empty VelocityContext, not an error.
        if (pContext == null) return context;
        for (Iterator it = pContext.getParameters().entrySet().iterator(); it.hasNext();) {
            Map.Entry entry = (Map.Entry) it.next();
            // Each key is cast to String, so a non-String key in the parameter map throws
            // ClassCastException. The values are put in as they are, not copied.
            context.put((String) entry.getKey(), entry.getValue());
        }
        return context;
    }
}
