/*
 * Wraps an arbitrary object and reaches it only through reflection. getView calls a no-argument
 * method and casts the result to View, returning null on any failure. attachListener loads a
 * listener interface by name, builds a dynamic proxy of it and passes the proxy to a setter on the
 * target. Calls on the proxy go to CallbackInvocationHandler, which holds the ListenerRunnable
 * that runs the supplied Task.
 */
package com.zennetec.analytics.internal.utils;

import android.view.View;

import com.zennetec.analytics.LogEntry;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

public final class ViewReflector {
    private final Object target;

    public ViewReflector(Object target) {
        this.target = target;
    }

    public void attachListener(Task listener) {
        try {
            ListenerRunnable listenerRunnable = new ListenerRunnable(this, listener);
            Class<?> listenerClass = Class.forName(LogEntry.decode(""));
            Class<?>[] classes = new Class[]{listenerClass};
            // Every declared method of the interface must return void, except a method with one
            // particular name, which may return boolean. Any other signature is logged and nothing
            // is attached.
            for (Method method : listenerClass.getDeclaredMethods()) {
                if (method.getReturnType() != Void.TYPE && (method.getReturnType() != Boolean.TYPE || !method.getName().equals(ViewReflection.decodeString("")))) {
                    AnalyticsLog.logException(new RuntimeException(), LogEntry.decode(""));
                    return;
                }
            }
            // The proxy is defined in the system class loader. Any reflection failure, such as a
            // missing class or setter, is logged at debug level and swallowed.
            ReflectionUtils.invokeMethodByName(this.target, ViewReflection.decodeString(""), classes, Proxy.newProxyInstance(ClassLoader.getSystemClassLoader(), classes, new CallbackInvocationHandler(this, listenerRunnable)));
        } catch (Exception exception) {
            Logger.debug(LogEntry.decode(""), exception.toString());
        }
    }

    public View getView() {
        try {
            return (View) ReflectionUtils.invokeNoArgMethod(this.target, ViewReflection.decodeString(""));
        } catch (Exception exception) {
            return null;
        }
    }
}
