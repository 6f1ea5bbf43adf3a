/*
 * A cglib MethodInterceptor that reports writes to bean properties. Each call on the proxied
 * object comes through intercept. When interception is on and the call is a one-argument method
 * named set plus at least one more character, it reads the property's current value, runs the real
 * setter through invokeSuper, then hands a PropertyChangeEvent to the single listener. Every other
 * call goes straight to the superclass method.
 */
package net.dratetor.ebase.commons.elang.bean;

import java.beans.Introspector;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.lang.reflect.Method;

import net.sf.cglib.proxy.MethodInterceptor;
import net.sf.cglib.proxy.MethodProxy;

import org.apache.commons.beanutils.PropertyUtils;

/**
 * 属性变化拦截器.<br>
 * 拦截setXxx方法，调用后把属性xxx的旧值和新值通知给监听器。
 */
public class PropertyChangeInterceptor implements MethodInterceptor {

    private PropertyChangeListener listener;

    /** 为false时只调用原方法，不通知. */
    private boolean intercept = true;

    public PropertyChangeInterceptor(PropertyChangeListener pListener) {
        listener = pListener;
    }

    public void setIntercept(boolean pIntercept) {
        intercept = pIntercept;
    }

    public Object intercept(Object pObj, Method pMethod, Object[] pArgs, MethodProxy pProxy) throws Throwable {
        String name = pMethod.getName();
        // This guard also passes through one-argument methods that are not setters by bean rules,
        // as long as the name starts with set. A bare "set" method is excluded by the length
        // check.
        if (!intercept || pArgs.length != 1 || name.length() <= 3 || !name.startsWith("set")) {
            return pProxy.invokeSuper(pObj, pArgs);
        }
        // Java bean naming is applied: "setName" gives "name", while "setURL" stays "URL" because
        // decapitalize leaves names whose first two letters are upper case.
        String property = Introspector.decapitalize(name.substring(3));
        Object oldValue = null;
        // The old value is read before the setter runs. A property with no getter reports null as
        // its old value.
        if (PropertyUtils.isReadable(pObj, property)) {
            oldValue = PropertyUtils.getProperty(pObj, property);
        }
        Object result = pProxy.invokeSuper(pObj, pArgs);
        // The listener is called directly, not through PropertyChangeSupport, so it fires even
        // when old and new values are equal. The new value is the raw argument, not whatever the
        // setter finally stored.
        listener.propertyChange(new PropertyChangeEvent(pObj, property, oldValue, pArgs[0]));
        return result;
    }
}
