/*
 * Loads every plugin folder under the plugins home in name order, passing each to one
 * DefaultPluginLoader and gathering the contexts that load.
 */
package net.dratetor.ebase.fcg.plugin.impl;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.dratetor.ebase.commons.elog.Log;
import net.dratetor.ebase.commons.elog.LogFactory;
import net.dratetor.ebase.fcg.plugin.LoadPluginException;
import net.dratetor.ebase.fcg.plugin.PluginContext;
import net.dratetor.ebase.fcg.plugin.PluginLoader;
import net.dratetor.ebase.fcg.plugin.PluginManager;

/**
 * 加载插件主目录下的全部插件,每个子目录是一个插件.
 */
public class DefaultPluginManager implements PluginManager {
    private static Log log = LogFactory.getInstance(DefaultPluginManager.class);

    /**
     * 按目录名顺序加载插件.不能加载的插件(LoadPluginException)记录错误日志后跳过,其余插件照常加载.
     * @param pPluginsHome 插件主目录
     * @return 加载成功的插件上下文,没有插件或插件主目录不存在时为空数组
     */
    public PluginContext[] load(String pPluginsHome) throws LoadPluginException {
        File[] dirs = new File(pPluginsHome).listFiles();
        // listFiles returns null when the path is missing, is not a folder or cannot be read; that
        // case is only warned about and yields an empty array.
        if (dirs == null) {
            if (log.isWarnEnabled()) log.warn(new StringBuffer("插件目录:\"").append(pPluginsHome).append("\"不存在!").toString());
            return new PluginContext[0];
        }
        // Sorting fixes the load order, which also fixes the order of the returned contexts.
        Arrays.sort(dirs);
        PluginLoader loader = new DefaultPluginLoader(pPluginsHome);
        List result = new ArrayList();
        for (int i = 0; i < dirs.length; i++) {
            if (!dirs[i].isDirectory()) {
                continue;
            }
            try {
                result.add(loader.load(dirs[i].getName()));
            } catch (LoadPluginException e) {
                String MSG = new StringBuffer("加载插件:\"").append(dirs[i]).append("\"失败,跳过此插件.").toString();
                if (log.isErrorEnabled()) log.error(MSG, e);
            }
        }
        return (PluginContext[]) result.toArray(new PluginContext[result.size()]);
    }
}
