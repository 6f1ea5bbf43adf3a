/*
 * Creates WebMacro WM instances from settings read once from a WebMacro.properties resource when
 * the class loads. Each getWM call writes the requested encoding into that one shared Properties
 * object, builds a Broker from it, and wraps the Broker in a WM. Any init failure gives null, so
 * callers must check the result.
 */
package net.dratetor.ebase.fcg.engine.webmacro;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import net.dratetor.ebase.commons.elog.Log;
import net.dratetor.ebase.commons.elog.LogFactory;
import net.dratetor.ebase.fcg.engine.velocity.VelocityHelper;

import org.webmacro.Broker;
import org.webmacro.InitException;
import org.webmacro.WM;

/**
 * <p><strong>WebMacro帮助类</strong></p>
 */
public class WebMacroHelper {

    //日志
    private static Log log = LogFactory.getInstance(VelocityHelper.class);

    //WebMacro引擎配置属性
    private static Properties properties = null;
    
    static {
        // This runs once, at class load. A missing or unreadable resource leaves an empty
        // Properties object instead of failing.
        properties = getProperties();
    }
    
    /**
     * @param pInputEncoding 模板输入字符编码
     * @return 根据输入字符编码方式产生的WebMacro，初始化失败时返回null.
     */
    public static WM getWM(String pInputEncoding) {
        Broker broker = null;
        try {    
            // The encoding stays written in the shared object for later calls. A null
            // pInputEncoding makes Properties throw NullPointerException, which this catch does
            // not handle.
            properties.setProperty("TemplateEncoding",pInputEncoding);
            // If the Broker fails, null is returned without constructing WM.
            broker = Broker.getBroker(properties);
        } catch(InitException e) {
            e.printStackTrace();
            return null;
        }
        
        WM wm = null;
        try {
            // If construction fails, the error is only logged and wm stays null.
            wm = new WM(broker);
        } catch (InitException e) {
            String MSG = "初始化WebMacro引擎失败!";
            if(log.isErrorEnabled()) {
                log.error("初始化WebMacro引擎失败!");
            }
        }
        return wm;
    }
       
    //------------------------------------- Helper Method
    /**
     * @return 从WebMacro.properties加载的<code>Properties</code>
     */
    private static Properties getProperties() {
        // The resource name is resolved relative to this class's package.
        InputStream is = WebMacroHelper.class.getResourceAsStream("WebMacro.properties");
        Properties props = new Properties();
        if (is == null) {
            if(log.isErrorEnabled()) {
                log.error("导入属性文件出错!");
            }
            return props;
        }
        try {
            props.load(is);
        } catch (IOException e) {
            if(log.isErrorEnabled()) {
                log.error("导入属性文件出错!");
            }
        } finally {
            // The stream is closed whether or not the load succeeded.
            try {
                is.close();
            } catch (IOException e) {
                // ignore close failure
            }
        }
        return props;
    }
}
