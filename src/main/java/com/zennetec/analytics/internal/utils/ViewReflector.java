package com.zennetec.analytics.internal.utils;

import android.view.View;

import com.zennetec.analytics.StringCodec;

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
            Class<?> listenerClass = Class.forName(StringCodec.decode(""));
            Class<?>[] classes = new Class[]{listenerClass};
            for (Method method : listenerClass.getDeclaredMethods()) {
                if (method.getReturnType() != Void.TYPE && (method.getReturnType() != Boolean.TYPE || !method.getName().equals(ViewReflection.decodeString("")))) {
                    AnalyticsLog.logException(new RuntimeException(), StringCodec.decode(""));
                    return;
                }
            }
            ReflectiveInvoker.invokeMethodByName(this.target, ViewReflection.decodeString(""), classes, Proxy.newProxyInstance(ClassLoader.getSystemClassLoader(), classes, new CallbackInvocationHandler(this, listenerRunnable)));
        } catch (Exception exception) {
            Logger2.debug(StringCodec.decode(""), exception.toString());
        }
    }

    public View getView() {
        try {
            return (View) ReflectiveInvoker.invokeNoArgMethod(this.target, ViewReflection.decodeString(""));
        } catch (Exception exception) {
            return null;
        }
    }
}
