package org.webmacro;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.StringTokenizer;

/**
 * Stand-in for WebMacro's WM (WebMacro is not published in any registry). It finds a template
 * under the Broker's TemplatePath (directories separated by the platform path separator), then on
 * the class path, and reads it in the Broker's TemplateEncoding. The text is handed to Velocity
 * for the merge: $variables and Velocity directives work, WebMacro's own directives are not parsed.
 */
public class WM {

    private final Broker broker;

    public WM(Broker pBroker) throws InitException {
        if (pBroker == null) {
            throw new InitException("no Broker", null);
        }
        this.broker = pBroker;
    }

    public Context getContext() {
        return new Context();
    }

    public Template getTemplate(String pName) throws ResourceException {
        InputStream in = null;
        try {
            String path = broker.getSetting("TemplatePath");
            StringTokenizer st = new StringTokenizer(path == null ? "" : path, File.pathSeparator);
            while (in == null && st.hasMoreTokens()) {
                File file = new File(st.nextToken().trim(), pName);
                if (file.isFile()) {
                    in = new FileInputStream(file);
                }
            }
            if (in == null) {
                in = WM.class.getClassLoader().getResourceAsStream(pName);
            }
            if (in == null) {
                throw new ResourceException("template not found: " + pName, null);
            }
            String encoding = broker.getSetting("TemplateEncoding");
            Reader reader = encoding == null ? new InputStreamReader(in) : new InputStreamReader(in, encoding);
            StringBuffer text = new StringBuffer();
            char[] buf = new char[4096];
            for (int n; (n = reader.read(buf)) > 0;) {
                text.append(buf, 0, n);
            }
            return new Template(broker, pName, text.toString());
        } catch (IOException e) {
            throw new ResourceException("cannot read template: " + pName, e);
        } finally {
            try {
                if (in != null) in.close();
            } catch (IOException e) {
                // nothing more to do
            }
        }
    }
}
