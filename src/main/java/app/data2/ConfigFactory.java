/*
 * Dagger factory that builds an SdkConfig from a Context. Each get() resolves the context provider
 * and passes the result to newInstance, so every call reads the app's meta-data again.
 */
package app.data2;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ConfigFactory implements Factory<SdkConfig> {
    private final Provider<Context> contextProvider;

    public ConfigFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static ConfigFactory create(Provider<Context> contextProvider) {
        return new ConfigFactory(contextProvider);
    }

    public static SdkConfig newInstance(Context context) {
        return new SdkConfig(context);
    }

    @Override
    public SdkConfig get() {
        return newInstance(contextProvider.get());
    }
}
