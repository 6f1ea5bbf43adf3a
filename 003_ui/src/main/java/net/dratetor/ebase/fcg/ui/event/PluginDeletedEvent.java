package net.dratetor.ebase.fcg.ui.event;

import net.dratetor.ebase.fcg.metadata.Plugin;

/**
 * 插件删除事件定义.
 */
public class PluginDeletedEvent extends FcgEvent {
  /**
   * 序列号.
   */
  private static final long serialVersionUID = 1L;

  /**
   * 删除插件事件ID.
   */
  public static final String EVENT_ID = "pluginDeleted";

  /**
   * Null when built with the one-argument constructor and never set, so listeners must check it.
   */
  private Plugin plugin;

  /**
   * @return Returns the plugin.
   */
  public Plugin getPlugin() {
    return plugin;
  }

  /**
   * @param plugin
   *          The plugin to set.
   */
  public void setPlugin(Plugin plugin) {
    this.plugin = plugin;
  }

  /**
   * 构造.
   * 
   * @param source
   *          事件源
   */
  public PluginDeletedEvent(Object source) {
    super(source);
  }

  /**
   * 构造.
   * 
   * @param source
   *          事件源
   * @param pPlugin
   *          被删除的插件
   */
  public PluginDeletedEvent(Object source, Plugin pPlugin) {
    super(source);
    // The ID is fixed, so listeners tell deletions apart only by this plugin.
    this.plugin = pPlugin;
  }

  /**
   * {@inheritDoc}
   */
  public String getEventID() {
    return EVENT_ID;
  }
}
