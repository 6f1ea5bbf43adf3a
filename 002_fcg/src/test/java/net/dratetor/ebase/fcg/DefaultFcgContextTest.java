/*
 * Boots a DefaultFcgContext, finds the bundled common plugin by id and version 1.0, and checks
 * what was parsed from its plugin.xml: the plugin class, user attributes, a style and its
 * generator ids, a config generator with a nested generator, and template settings. It then checks
 * that the plugin's paths point to real files on disk.
 */
package net.dratetor.ebase.fcg;

import java.io.File;
import java.util.Arrays;

import junit.framework.TestCase;
import net.dratetor.ebase.fcg.plugin.PluginConfig;
import net.dratetor.ebase.fcg.plugin.PluginContext;
import net.dratetor.ebase.fcg.plugin.cfg.GeneratorConfig;
import net.dratetor.ebase.fcg.plugin.cfg.StyleConfig;
import net.dratetor.ebase.fcg.plugin.cfg.TemplateConfig;
import net.dratetor.ebase.fcg.util.StringUtils;

/**
 * 启动时加载随程序发布的插件(工作目录下的plugins).
 */
public class DefaultFcgContextTest extends TestCase {

    public void testInit() {
        DefaultFcgContext fcgContext = new DefaultFcgContext();
        // init loads the plugins, so it must run before any plugin context is looked up.
        fcgContext.init();
        PluginContext context = fcgContext.getPluginContext("net.dratetor.fcg.common", "1.0");
        assertTrue(Arrays.asList(fcgContext.getPluginContexts()).contains(context));

        PluginConfig config = context.getPluginConfig();
        assertEquals("net.dratetor.ebase.fcg.ui.plugin.common.DefaultPlugin", config.getPluginClass());
        assertEquals("srcDir", config.getUserAttributes().getUserAttributes()[0].getCode());
        StyleConfig style = config.getStyleConfigs().getStyleConfig("bean");
        // The bean style lists its generator ids in this order: bean, then modules.
        assertEquals(Arrays.asList(new String[] {"bean", "modules"}), style.getAllGeneratorIds());
        GeneratorConfig modules = config.getGeneratorConfigs().getGeneratorConfig("modules");
        assertEquals("config", modules.getType());
        assertEquals("模块登记文件", modules.getProperty("title"));
        // The modules config generator holds nested generators; the first is of type nest and
        // writes into the tag named modules.
        GeneratorConfig module = modules.get()[0];
        assertEquals("nest", module.getType());
        assertEquals("modules", module.getProperty("tag"));
        TemplateConfig template = config.getTemplateConfigs().getTemplateConfig(module.getTemplateId());
        assertEquals("Velocity", template.getType());
        assertEquals("UTF-8", config.getTemplateConfigs().getParams().get("inputEncoding"));

        // 实际路径在插件目录下，模板名相对于插件主目录
        String pluginHome = context.getRealPath("");
        // getRealPath with an empty name gives the plugin's own directory as an absolute path.
        assertTrue(new File(pluginHome).isAbsolute());
        assertTrue(new File(context.getRealPath("/plugin.xml")).isFile());
        String languageType = config.getProperties().getProperty("typeConverter.languageType");
        // A ${PLUGIN_HOME} placeholder in a plugin property is replaced with that absolute
        // directory before the file is checked.
        assertTrue(new File(StringUtils.replace(languageType, "${PLUGIN_HOME}", pluginHome)).isFile());
        // Template paths are resolved relative to PLUGINS_HOME, not to the plugin directory.
        assertTrue(new File(FcgConstants.PLUGINS_HOME, context.getTemplatePath(template.getPath())).isFile());
    }
}
