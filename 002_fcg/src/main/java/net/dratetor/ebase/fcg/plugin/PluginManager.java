package net.dratetor.ebase.fcg.plugin;

/**
 * 插件管理
 */
public interface PluginManager {
  /**
   * load plugins
   */
   PluginContext[] load(String id) throws LoadPluginException;
}
