package org.webmacro;

import java.util.Properties;

import org.apache.velocity.app.VelocityEngine;

/**
 * Stand-in for WebMacro's Broker (WebMacro is not published in any registry). It keeps the
 * settings it was given (TemplatePath, TemplateEncoding) and a Velocity engine that does the
 * merging for the other stand-in classes.
 */
public class Broker {

    private static VelocityEngine engine = null;

    private final Properties properties;

    private Broker(Properties pProperties) {
        this.properties = pProperties;
    }

    public static Broker getBroker(Properties pProperties) throws InitException {
        synchronized (Broker.class) {
            if (engine == null) {
                VelocityEngine ve = new VelocityEngine();
                ve.setProperty("runtime.log.logsystem.class",
                        "org.apache.velocity.runtime.log.Log4JLogChute");
                ve.setProperty("runtime.log.logsystem.log4j.logger", "velocity");
                try {
                    ve.init();
                } catch (Exception e) {
                    throw new InitException("cannot start the Velocity engine", e);
                }
                engine = ve;
            }
        }
        return new Broker((Properties) pProperties.clone());
    }

    String getSetting(String pKey) {
        return properties.getProperty(pKey);
    }

    VelocityEngine getEngine() {
        return engine;
    }
}
