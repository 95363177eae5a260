package app.di6;

import app.data2.ServiceNowManager;
import app.di.network.CommonPushService;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies a CommonPushService from AppModule2.getSettingsProvider using the injected
 * ServiceNowManager.
 */
public final class ExecutorFactory implements Factory<CommonPushService> {
    private final AppModule2 module;

    private final Provider<ServiceNowManager> provider;

    public ExecutorFactory(AppModule2 module, Provider<ServiceNowManager> provider) {
        this.module = module;
        this.provider = provider;
    }

    public static ExecutorFactory create(AppModule2 module, Provider<ServiceNowManager> provider) {
        return new ExecutorFactory(module, provider);
    }

    public static CommonPushService provideExecutor(AppModule2 module,
            ServiceNowManager serviceNowManager) {
        // Returned without Preconditions.f, unlike most sibling factories.
        return module.getSettingsProvider(serviceNowManager);
    }

    @Override
    public CommonPushService get() {
        return provideExecutor(module, provider.get());
    }
}
