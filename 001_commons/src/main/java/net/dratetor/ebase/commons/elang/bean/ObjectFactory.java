/*
 * Creates an object from a fully qualified class name by calling its public no-argument
 * constructor. The class is looked up with Class.forName first; if that throws, the thread's
 * context class loader is tried. When no class is found, or instantiation or access fails, the
 * failure is logged and a RuntimeException with the same message is thrown, so the method never
 * returns null.
 */
package net.dratetor.ebase.commons.elang.bean;

import net.dratetor.ebase.commons.elog.Log;
import net.dratetor.ebase.commons.elog.LogFactory;

public abstract class ObjectFactory {
  // ---------------------------------------------------------- Constants

  private static final Log log = LogFactory.getInstance(ObjectFactory.class);

  // ---------------------------------------------------------- Constructor

  private ObjectFactory() {
    super();
  }

  // ---------------------------------------------------------- Methods

  /**
   * 获取实际类实例.
   *
   * @param pClassName 类名
   * @return 根据类名获取的实例.
   */
  public static Object getInstance(String pClassName) {
    Object result = null;

    String MSG = new StringBuffer("获取类：")
        .append(pClassName)
        .append("实例失败")
        .toString();

    Class cls = null;
    try {
      // Exceptions here are swallowed and leave cls null, which sends the lookup on to the context
      // loader below.
      cls = Class.forName(pClassName);
    } catch (Exception e) {}
    try {
      if (cls == null) {
        ClassLoader classLoader = Thread.currentThread().getContextClassLoader();
        if (classLoader != null) {
          cls = classLoader.loadClass(pClassName);
        }
      }

      if (cls == null) {
        throw new RuntimeException(MSG);
      }

      if (cls != null) {
        result = cls.newInstance();
      }
    } catch (InstantiationException ex) {
      log.error(MSG, ex);
      throw new RuntimeException(MSG, ex);
    } catch (IllegalAccessException ex) {
      log.error(MSG, ex);
      throw new RuntimeException(MSG, ex);
    } catch (ClassNotFoundException ex) {
      log.error(MSG, ex);
      throw new RuntimeException(MSG, ex);
    }
    return result;
  }
}
