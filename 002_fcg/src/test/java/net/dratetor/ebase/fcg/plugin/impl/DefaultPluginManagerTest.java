/*
 * Loads a test plugins directory with DefaultPluginManager. The plugin with a broken plugin.xml is
 * left out and the good one returned. The good plugin's class loader is registered under its id
 * and version, has the thread context loader as parent and sees the plugin's resources. A
 * directory that does not exist gives an empty array.
 */
package net.dratetor.ebase.fcg.plugin.impl;

import java.io.File;

import junit.framework.TestCase;
import net.dratetor.ebase.fcg.loader.ClassLoaderHolder;
import net.dratetor.ebase.fcg.loader.ClassLoaderHolder.PluginKey;
import net.dratetor.ebase.fcg.plugin.PluginContext;

public class DefaultPluginManagerTest extends TestCase {

    /**
     * plugin.xml坏了的插件跳过，其余插件照常加载并注册自己的类加载器.
     */
    public void testLoad() throws Exception {
        // The plugins folder is a class-path resource turned into a file path.
        String home = new File(getClass().getResource("plugins").toURI()).getPath();
        PluginContext[] contexts = new DefaultPluginManager().load(home);
        assertEquals(1, contexts.length);
        assertEquals("good", contexts[0].getPluginConfig().getId());

        ClassLoader loader = ClassLoaderHolder.getClassLoader(new PluginKey("good", "1.0"));
        assertSame(Thread.currentThread().getContextClassLoader(), loader.getParent());
        assertNotNull(loader.getResource("good.txt"));
    }

    /**
     * 没有插件目录时程序照常启动,只是没有插件.
     */
    public void testLoadNoHome() {
        assertEquals(0, new DefaultPluginManager().load(new File("plugins-none").getAbsolutePath()).length);
    }
}
