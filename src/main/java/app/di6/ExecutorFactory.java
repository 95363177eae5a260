/*
 * Adapts AppModule2.getSettingsProvider to Dagger's Factory interface. The constructor and create
 * only capture the module and the provider, and resolution waits until get(). get() fetches an
 * SdkManager and calls the static provideExecutor.
 */
package app.di6;

import app.data2.SdkManager;
import app.di.network.CommonPushService;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies a CommonPushService from AppModule2.getSettingsProvider using the injected
 * SdkManager.
 */
public final class ExecutorFactory implements Factory<CommonPushService> {
    private final AppModule2 module;

    private final Provider<SdkManager> provider;

    public ExecutorFactory(AppModule2 module, Provider<SdkManager> provider) {
        this.module = module;
        this.provider = provider;
    }

    public static ExecutorFactory create(AppModule2 module, Provider<SdkManager> provider) {
        return new ExecutorFactory(module, provider);
    }

    public static CommonPushService provideExecutor(AppModule2 module,
            SdkManager serviceNowManager) {
        // Returned without Preconditions.f, unlike most sibling factories.
        return module.getSettingsProvider(serviceNowManager);
    }

    @Override
    public CommonPushService get() {
        // The SdkManager is resolved first, so an exception from its provider stops the module
        // method from being called at all.
        return provideExecutor(module, provider.get());
    }
}
