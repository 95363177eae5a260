package com.zennetec.analytics.internal.utils;

import android.app.Application;
import android.content.Context;

import com.zennetec.analytics.internal.layers.detection.base.ActivityHost;

import java.util.Objects;

/** The type App context holder. */
public final class AppContextHolder {
    private static ActivityHost contextProvider;
    private static Context appContext;

    static final String NO_CONTEXT_MESSAGE = "SN_ANALYTICS_NO_CONTEXT";

    /**
     * Gets singleton application context
     * @return singleton application context
     */
    public static Application getApplication() {
        return (Application) Objects.requireNonNull(appContext, NO_CONTEXT_MESSAGE).getApplicationContext();
    }

    /**
     * Sets current activity provider
     * @param provider the provider.
     */
    public static void setContextProvider(final ActivityHost provider) {
        contextProvider = provider;
    }

    /**
     * Sets current application context
     * @param context the context.
     */
    public static void setContext(final Context context) {
        appContext = context;
    }

    /**
     * Gets current activity context
     * @return  current activity context
     */
    public static Context getContext() {
        return contextProvider == null ? null : contextProvider.getActivity();
    }

}
