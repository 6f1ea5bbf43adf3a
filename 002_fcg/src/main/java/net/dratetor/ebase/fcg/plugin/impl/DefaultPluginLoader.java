/*
 * Turns one plugin folder into a PluginContext: it parses plugin.xml into a DefaultPluginConfig
 * with Digester, builds a class loader over the folder's classes and lib jars, registers that
 * loader with ClassLoaderHolder under the plugin's id and version, and wraps config and folder in
 * a DefaultPluginContext. The config is read first, and registration happens only after both steps
 * have succeeded, so a failing plugin leaves no loader behind.
 */
package net.dratetor.ebase.fcg.plugin.impl;

import java.io.File;

import net.dratetor.ebase.fcg.loader.ClassLoaderFactory;
import net.dratetor.ebase.fcg.loader.ClassLoaderHolder;
import net.dratetor.ebase.fcg.loader.ClassLoaderHolder.PluginKey;
import net.dratetor.ebase.fcg.plugin.LoadPluginException;
import net.dratetor.ebase.fcg.plugin.PluginContext;
import net.dratetor.ebase.fcg.plugin.PluginLoader;
import net.dratetor.ebase.fcg.plugin.cfg.GeneratorConfig;
import net.dratetor.ebase.fcg.plugin.cfg.GeneratorsConfig;
import net.dratetor.ebase.fcg.plugin.cfg.GroupConfig;
import net.dratetor.ebase.fcg.plugin.cfg.PropertiesPanelConfig;
import net.dratetor.ebase.fcg.plugin.cfg.StyleConfig;
import net.dratetor.ebase.fcg.plugin.cfg.StylesConfig;
import net.dratetor.ebase.fcg.plugin.cfg.TemplateConfig;
import net.dratetor.ebase.fcg.plugin.cfg.TemplatesConfig;
import net.dratetor.ebase.fcg.plugin.cfg.UserAttribute;
import net.dratetor.ebase.fcg.plugin.cfg.UserAttributes;

import org.apache.commons.digester.Digester;

/**
 * 加载插件主目录下的一个插件目录:读取plugin.xml,为插件建立类加载器并注册到ClassLoaderHolder.
 * <p>
 * plugin.xml的XML属性与配置类的属性同名:
 * <pre>
 * &lt;plugin id version name providerName description smallIcon bigIcon pluginClass catalogId catalogName&gt;
 *   &lt;properties&gt;&lt;property name value/&gt;&lt;/properties&gt;
 *   &lt;userAttributes&gt;&lt;userAttribute code name remark catalog value&gt;(userAttribute)*&lt;/userAttribute&gt;&lt;/userAttributes&gt;
 *   &lt;templates&gt;&lt;param name value/&gt; &lt;template id type path inputEncoding outputEncoding/&gt;&lt;/templates&gt;
 *   &lt;generators&gt;&lt;generator id type templateId&gt;(property|generator)*&lt;/generator&gt;&lt;/generators&gt;
 *   &lt;styles preTaskScript postTaskScript&gt;
 *     &lt;propertiesPanel panelClass/&gt;
 *     &lt;style id title description smallIcon largeIcon preTaskScript postTaskScript&gt;
 *       &lt;propertiesPanel panelClass/&gt; (generatorId|group)*
 *     &lt;/style&gt;
 *   &lt;/styles&gt;
 * &lt;/plugin&gt;
 * </pre>
 * group有title,description属性,内含(generatorId|group)*;generatorId的文本为生成器的id.
 */
public class DefaultPluginLoader implements PluginLoader {
    /**
     * 插件配置文件名
     */
    private static final String PLUGIN_XML = "plugin.xml";

    //插件主目录
    private File pluginsHome;

    /**
     * @param pPluginsHome 插件主目录
     */
    public DefaultPluginLoader(String pPluginsHome) {
        // Plugin ids passed to load are resolved against this folder.
        this.pluginsHome = new File(pPluginsHome);
    }

    /**
     * 加载插件.插件的类加载器加载插件目录下的classes和lib/*.jar,父加载器是当前线程的上下文类加载器.
     * @param pPluginId 插件目录名
     * @throws LoadPluginException plugin.xml不存在、不能读取,或不能建立类加载器
     */
    public PluginContext load(String pPluginId) throws LoadPluginException {
        File root = new File(pluginsHome, pPluginId);
        File configFile = new File(root, PLUGIN_XML);
        DefaultPluginConfig config = null;
        ClassLoader classLoader = null;
        try {
            // Any parse or I/O failure, including runtime errors thrown by Digester, is wrapped so
            // callers see only LoadPluginException.
            config = readConfig(configFile);
        } catch (Exception e) {
            String MSG = new StringBuffer("读取插件配置文件:\"").append(configFile).append("\"失败!").toString();
            throw new LoadPluginException(MSG, e);
        }
        try {
            // ClassLoaderFactory skips folders that do not exist, so a plugin without classes or
            // lib still gets a loader that just delegates to the context class loader; lib jars
            // are added in name order.
            classLoader = ClassLoaderFactory.createClassLoader(new File[] {new File(root, "classes")},
                    new File[] {new File(root, "lib")}, null, Thread.currentThread().getContextClassLoader());
        } catch (Exception e) {
            String MSG = new StringBuffer("创建插件:\"").append(root).append("\"的类加载器失败!").toString();
            throw new LoadPluginException(MSG, e);
        }
        ClassLoaderHolder.addClasssLoader(new PluginKey(config.getId(), config.getVersion()), classLoader);
        return new DefaultPluginContext(config, root);
    }

    /**
     * 读取plugin.xml
     */
    private DefaultPluginConfig readConfig(File pConfigFile) throws Exception {
        DefaultPluginConfig result = new DefaultPluginConfig();
        // Digester keeps an object stack: the config pushed here is the root, each create rule
        // pushes a new object at an element's start and pops it at its end, and each set-next rule
        // hands the finished child to the object beneath it.
        Digester digester = new Digester();
        digester.setValidating(false);
        digester.push(result);
        digester.addSetProperties("plugin");
        // With two parameters, setProperty is called at the element's end with the name and value
        // attributes collected by the next two rules.
        digester.addCallMethod("plugin/properties/property", "setProperty", 2);
        digester.addCallParam("plugin/properties/property", 0, "name");
        digester.addCallParam("plugin/properties/property", 1, "value");
        //扩展属性
        digester.addObjectCreate("plugin/userAttributes", UserAttributes.class);
        digester.addSetNext("plugin/userAttributes", "setUserAttributes");
        // The wildcard matches userAttribute at any depth, so addUserAttribute is called on the
        // UserAttributes for a top-level entry and on the enclosing UserAttribute for a nested
        // one.
        digester.addObjectCreate("*/userAttribute", UserAttribute.class);
        digester.addSetProperties("*/userAttribute");
        digester.addSetNext("*/userAttribute", "addUserAttribute");
        //模板
        digester.addObjectCreate("plugin/templates", TemplatesConfig.class);
        digester.addSetNext("plugin/templates", "setTemplateConfigs");
        digester.addCallMethod("plugin/templates/param", "addParam", 2);
        digester.addCallParam("plugin/templates/param", 0, "name");
        digester.addCallParam("plugin/templates/param", 1, "value");
        digester.addObjectCreate("plugin/templates/template", TemplateConfig.class);
        digester.addSetProperties("plugin/templates/template");
        digester.addSetNext("plugin/templates/template", "addTemplateConfig");
        //生成器,可以嵌套子生成器
        digester.addObjectCreate("plugin/generators", GeneratorsConfig.class);
        digester.addSetNext("plugin/generators", "setGeneratorConfigs");
        // As with userAttribute, a generator inside another generator is added to the enclosing
        // GeneratorConfig rather than to the GeneratorsConfig.
        digester.addObjectCreate("*/generator", GeneratorConfig.class);
        digester.addSetProperties("*/generator");
        digester.addSetNext("*/generator", "addGeneratorConfig");
        // Properties inside a generator go to that generator's setProperty, not to the plugin's.
        digester.addCallMethod("*/generator/property", "setProperty", 2);
        digester.addCallParam("*/generator/property", 0, "name");
        digester.addCallParam("*/generator/property", 1, "value");
        //风格,风格和组可以含子组
        digester.addObjectCreate("plugin/styles", StylesConfig.class);
        // Sets preTaskScript and postTaskScript, which DefaultPluginContext returns as the scripts
        // run before and after a task.
        digester.addSetProperties("plugin/styles");
        digester.addSetNext("plugin/styles", "setStyleConfigs");
        // One propertiesPanel rule serves both the styles level and each style, each setting the
        // panel on its own parent.
        digester.addObjectCreate("*/propertiesPanel", PropertiesPanelConfig.class);
        digester.addSetProperties("*/propertiesPanel");
        digester.addSetNext("*/propertiesPanel", "setPropertiesPanelConfig");
        digester.addObjectCreate("plugin/styles/style", StyleConfig.class);
        digester.addSetProperties("plugin/styles/style");
        digester.addSetNext("plugin/styles/style", "addStyleConfig");
        // Groups may sit in a style or in another group; the parent gets addGroupConfig either
        // way.
        digester.addObjectCreate("*/group", GroupConfig.class);
        digester.addSetProperties("*/group");
        digester.addSetNext("*/group", "addGroupConfig");
        // Zero parameters make Digester pass the element's body text, the generator id, to
        // addGeneratorId on the enclosing style or group.
        digester.addCallMethod("*/generatorId", "addGeneratorId", 0);
        digester.parse(pConfigFile);
        return result;
    }
}
