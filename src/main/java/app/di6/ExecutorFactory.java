package app.di6;

import app.data2.ServiceNowManager;
import app.di.network.CommonPushService;

/**
 * Supplies a CommonPushService from AppModule2.getSettingsProvider using the injected
 * ServiceNowManager.
 */
public final class ExecutorFactory implements mn.e<CommonPushService> {
    private final AppModule2 module;

    private final yo.a<ServiceNowManager> provider;

    public ExecutorFactory(AppModule2 module, yo.a<ServiceNowManager> provider) {
        this.module = module;
        this.provider = provider;
    }

    public static ExecutorFactory create(AppModule2 module, yo.a<ServiceNowManager> provider) {
        return new ExecutorFactory(module, provider);
    }

    public static CommonPushService provideExecutor(AppModule2 module,
            ServiceNowManager serviceNowManager) {
        // Returned without mn.j.f, unlike most sibling factories.
        return module.getSettingsProvider(serviceNowManager);
    }

    @Override
    public CommonPushService get() {
        return provideExecutor(module, provider.get());
    }
}
