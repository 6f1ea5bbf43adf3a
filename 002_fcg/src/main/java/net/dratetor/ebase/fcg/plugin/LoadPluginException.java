/*
 * Exception for failures while loading plugins, declared by PluginLoader and PluginManager; the
 * constructors pass message and cause to FcgException.
 */
package net.dratetor.ebase.fcg.plugin;

import net.dratetor.ebase.fcg.FcgException;

/**
 * 安装插件时产生异常
 */
public class LoadPluginException extends FcgException {

  public LoadPluginException() {
    super();
  }

  public LoadPluginException(String pMsg) {
    super(pMsg);
  }

  public LoadPluginException(String pMsg, Throwable pThrowable) {
    super(pMsg, pThrowable);
  }

}
