package net.dratetor.ebase.fcg.plugin;

import java.io.InputStream;

import net.dratetor.ebase.fcg.FcgContext;

/**
 * 插件运行上下文环境
 */
public interface PluginContext {
  //插件配置信息
  PluginConfig getPluginConfig();
  //插件根目录
  String 		getRootPath();
  //插件上下文根
  String 	getContextPath();
  //返回实际物理路径
  String getRealPath(String relativePath);
  //读取插件资源
  InputStream getResourceAsStream(String  resourcePath);
  //前置脚本
  String getScriptBefore();
  //FCG上下文
  FcgContext getFcgContext();
  //后置脚本
  String getScriptAfter();
  //模板路径
  String getTemplatePath(String relativePath);
}
