/*
 * Keeps a plugin ID, version and path in public static fields, so every caller reads and writes
 * one shared set of values; the private constructor stops instances.
 */
package net.dratetor.ebase.fcg.ui.plugin.common.properties;

/**
 * <p>Description: 当前正在设置属性的插件（ID、版本和插件目录），由插件节点在打开插件属性前设置</p>
 */
public class CurrPluginInfo {
    public static String pluginID;

    public static String pluginVersion;

    public static String pluginPath;

    private CurrPluginInfo() {
    }
}
