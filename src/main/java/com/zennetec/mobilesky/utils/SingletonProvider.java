/*
 * Stateless Dagger factory for DialogHelper, shared as one lazily created instance; its get still
 * builds a new DialogHelper on each call.
 */
package com.zennetec.mobilesky.utils;

import dagger.internal.Factory;

public final class SingletonProvider implements Factory<DialogHelper> {
    /**
     * The holder class is initialized on the first getInstance call, and JVM class initialization
     * makes that creation happen once.
     */
    private static final class InstanceHolder {
        private static final SingletonProvider INSTANCE = new SingletonProvider();
    }

    public static SingletonProvider getInstance() {
        return InstanceHolder.INSTANCE;
    }

    @Override
    public DialogHelper get() {
        return newInstance();
    }

    public static DialogHelper newInstance() {
        return new DialogHelper();
    }
}
