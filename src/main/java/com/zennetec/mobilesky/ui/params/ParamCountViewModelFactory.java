/*
 * Dagger factory that builds a new ParamCountViewModel on each get or create call, while the
 * factory itself is one shared instance.
 */
package com.zennetec.mobilesky.ui.params;


import dagger.internal.Factory;
public final class ParamCountViewModelFactory implements Factory<ParamCountViewModel> {
    public static ParamCountViewModelFactory getInstance() {
        return InstanceHolder.instance;
    }

    @Override
    public ParamCountViewModel get() {
        return create();
    }

    public static ParamCountViewModel create() {
        return new ParamCountViewModel();
    }

    /**
     * Holder idiom: the JVM initializes this class, and so creates the single factory, only on the
     * first getInstance call, with thread safety coming from class initialization.
     */
    private static final class InstanceHolder {
        private static final ParamCountViewModelFactory instance = new ParamCountViewModelFactory();
    }
}
