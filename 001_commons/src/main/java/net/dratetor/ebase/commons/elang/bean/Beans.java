/*
 * Wraps an object in a cglib subclass proxy whose method calls reach a PropertyChangeInterceptor
 * holding the given listener. newInstance builds the proxy from the object's own class and copies
 * the object's properties onto it with BeanUtils while interception is off. It then turns
 * interception back on and returns the proxy. Null input returns null, and any failure becomes an
 * Error carrying only the message.
 */
package net.dratetor.ebase.commons.elang.bean;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import net.sf.cglib.proxy.Enhancer;

import org.apache.commons.beanutils.BeanUtils;

public class Beans {

  private Beans() {}

  /**
   * 返回被拦截的对象, 属性变化时通知给定的监听器.
   *
   * @param pObj 原始对象
   * @param pListener 属性变化监听器
   * @return 被拦截的对象
   */
  public static Object newInstance(Object pObj, PropertyChangeListener pListener) {
    if (pObj == null) {
      return null;
    }

    try {
      Enhancer e = new Enhancer();
      Class clazz = pObj.getClass();
      e.setSuperclass(clazz);
      PropertyChangeInterceptor i = new PropertyChangeInterceptor(pListener);
      e.setCallback(i);
      Object bean = e.create();
      // The copy calls the proxy's setters, which is why interception is switched off around it.
      i.setIntercept(false);
      BeanUtils.copyProperties(bean, pObj);
      i.setIntercept(true);

      return bean;
    } catch (Throwable e) {
      e.printStackTrace();
      throw new Error(e.getMessage());
    }
  }

  public static void main(String[] args) {
    Bean a = new Bean();
    a.setSampleProperty("a");
    Bean bean = (Bean) net.dratetor.ebase.commons.elang.bean.Beans.newInstance(a, new PropertyChangeListener() {
      public void propertyChange(PropertyChangeEvent evt) {
        System.out.println(evt.getPropertyName());
      }
    });
    System.out.println(a.getSampleProperty());
  }
}
