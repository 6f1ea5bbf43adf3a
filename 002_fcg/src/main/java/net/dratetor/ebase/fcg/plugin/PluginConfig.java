package net.dratetor.ebase.fcg.plugin;

import java.util.Properties;

import net.dratetor.ebase.fcg.plugin.cfg.GeneratorsConfig;
import net.dratetor.ebase.fcg.plugin.cfg.StylesConfig;
import net.dratetor.ebase.fcg.plugin.cfg.TemplatesConfig;
import net.dratetor.ebase.fcg.plugin.cfg.UserAttributes;

/**
 * 插件的配置信息
 */
public interface PluginConfig {
  /**
   * Get the plugin's id
   *
   */
  String getId();
  /**
   * 获取插件提供者名称
   */
  String getProviderName();
  /**
   * Get the plugin's name
   *
   */
  String getName();
  /**
   * 获取插件描述
   */
  String getDescription();
  /**
   * 获取大图标
   */
  String getBigIcon();
  /**
   * 获取小图标
   */
  String getSmallIcon();
  /**
   * 获得插件类名
   */
  String getPluginClass();
  /**
   * Get the Generator configuration
   */
  GeneratorsConfig getGeneratorConfigs();
  /**
   * 得到插件版本
   */
  String getVersion();
  /**
   * 获得插件分类ID 
   */
  String getCatalogId();
  /**
   * 获得插件分类名称
   */
  String getCatalogName();
  /**
   * Get the Template configuration
   */
  TemplatesConfig getTemplateConfigs();
  /** 
   * 返回用于管理插件扩展属性的对象
   */
  UserAttributes getUserAttributes();
  /**
   * 获取Style配置
   */
  StylesConfig getStyleConfigs();
  /**
   *  获得插件参数集合
  * Get plugin Properties
  */
  Properties getProperties();
}
