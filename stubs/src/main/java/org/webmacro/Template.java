/*
 * Merges with a Velocity engine instead of WebMacro's own parser, and reports any failure as
 * PropertyException.
 */
package org.webmacro;

import java.io.StringWriter;
import java.util.HashMap;

import org.apache.velocity.VelocityContext;

/**
 * Stand-in for WebMacro's Template: the text of one template, evaluated by Velocity.
 */
public class Template {

    private final Broker broker;

    private final String name;

    private final String text;

    Template(Broker pBroker, String pName, String pText) {
        this.broker = pBroker;
        this.name = pName;
        this.text = pText;
    }

    public String evaluateAsString(Context pContext) throws PropertyException {
        StringWriter writer = new StringWriter();
        try {
            broker.getEngine().evaluate(new VelocityContext(new HashMap(pContext)), writer, name, text);
        } catch (Exception e) {
            throw new PropertyException("cannot evaluate template: " + name, e);
        }
        return writer.toString();
    }
}
