/*
 * InvocationHandler for a proxy that schedules task when a method with one decoded name is called,
 * and otherwise does nothing.
 */
package com.zennetec.analytics.internal.utils;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

final class CallbackInvocationHandler implements InvocationHandler {
    final ViewReflector owner;
    final SafeTask task;

    CallbackInvocationHandler(ViewReflector owner, SafeTask task) {
        this.owner = owner;
        this.task = task;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        // Posts the task 100 ms after the matching callback method is invoked.
        if (method.getName().equals(ElapsedTimer.decode(""))) {
            ThreadUtils.postReplacingAfter(task, 100L);
        }
        // Boolean-returning methods get false, because a proxy returning null for a primitive
        // boolean throws NullPointerException; every other method gets null.
        return method.getReturnType() == Boolean.TYPE ? Boolean.FALSE : null;
    }
}
