/*
 * Checks that UIPluginManager builds a DefaultPlugin for the plugin id and version shipped with
 * the program.
 */
package net.dratetor.ebase.fcg.ui.plugin;

import junit.framework.TestCase;
import net.dratetor.ebase.fcg.ui.plugin.common.DefaultPlugin;

public class UIPluginManagerTest extends TestCase {

    /**
     * 随程序发布的插件类由插件注册的类加载器创建.
     */
    public void testGetUIPlugin() {
        UIPlugin plugin = UIPluginManager.getInstance().getUIPlugin("net.dratetor.fcg.common", "1.0");
        assertTrue(plugin instanceof DefaultPlugin);
    }
}
