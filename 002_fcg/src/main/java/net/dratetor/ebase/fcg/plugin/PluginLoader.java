package net.dratetor.ebase.fcg.plugin;

/**
 * Resolves one plugin id to its running context. Failures surface as LoadPluginException.
 */
public interface PluginLoader {
  /**
   * Load a plugin
   * 
   * @param  pluginId  plugin id
   */
   PluginContext  load(String pluginId) throws LoadPluginException;
}
