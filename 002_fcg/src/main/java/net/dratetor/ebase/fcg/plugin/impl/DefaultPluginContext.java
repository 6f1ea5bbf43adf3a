/*
 * Resolves one plugin's files and template names against its folder, and exposes its configuration
 * and task scripts.
 */
package net.dratetor.ebase.fcg.plugin.impl;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;

import net.dratetor.ebase.fcg.FcgContext;
import net.dratetor.ebase.fcg.plugin.PluginConfig;
import net.dratetor.ebase.fcg.plugin.PluginContext;

/**
 * 一个插件目录的运行上下文.<br>
 * 插件的文件都相对于插件目录;模板路径相对于插件主目录(./plugins),模板引擎从那里加载模板。
 */
public class DefaultPluginContext implements PluginContext {
    //插件配置
    private PluginConfig pluginConfig;
    //插件目录(绝对路径)
    private File root;

    /**
     * @param pPluginConfig 插件配置
     * @param pRoot 插件目录
     */
    public DefaultPluginContext(PluginConfig pPluginConfig, File pRoot) {
        this.pluginConfig = pPluginConfig;
        // Stored absolute, so getRootPath and getRealPath give absolute paths even when the loader
        // passed a relative folder.
        this.root = pRoot.getAbsoluteFile();
    }

    public PluginConfig getPluginConfig() {
        return pluginConfig;
    }

    /**
     * 插件目录的绝对路径
     */
    public String getRootPath() {
        return root.getPath();
    }

    /**
     * 插件目录名,即插件在插件主目录下的上下文根
     */
    public String getContextPath() {
        return root.getName();
    }

    /**
     * 插件目录下的绝对路径. 如"/plugin.xml"得到"&lt;插件目录&gt;/plugin.xml","" 得到插件目录本身.
     */
    public String getRealPath(String pRelativePath) {
        // Example: with root /opt/fcg/plugins/demo, "/plugin.xml" gives
        // /opt/fcg/plugins/demo/plugin.xml because File joins the child under the parent.
        return new File(root, pRelativePath).getPath();
    }

    /**
     * 读取插件目录下的文件,文件不存在时返回null
     */
    public InputStream getResourceAsStream(String pResourcePath) {
        try {
            // FileInputStream reports a missing file, and also a folder, as FileNotFoundException,
            // so both give null; the caller must close any stream it gets.
            return new FileInputStream(getRealPath(pResourcePath));
        } catch (FileNotFoundException e) {
            return null;
        }
    }

    public String getScriptBefore() {
        // Both scripts come from the preTaskScript and postTaskScript attributes of the styles
        // element.
        return pluginConfig.getStyleConfigs().getPreTaskScript();
    }

    public String getScriptAfter() {
        return pluginConfig.getStyleConfigs().getPostTaskScript();
    }

    /**
     * 插件管理器不知道FCG上下文(DefaultFcgContext没有把自己交给它),所以总是返回null
     */
    public FcgContext getFcgContext() {
        return null;
    }

    /**
     * 模板名,相对于插件主目录: "&lt;插件目录名&gt;/&lt;pRelativePath&gt;"
     */
    public String getTemplatePath(String pRelativePath) {
        // Built by string joining, so the separator is always /: folder demo and tpl/dao.vm give
        // demo/tpl/dao.vm.
        return new StringBuffer(getContextPath()).append("/").append(pRelativePath).toString();
    }
}
