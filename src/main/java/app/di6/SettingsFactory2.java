package app.di6;

import app.data2.ServiceNowManager;
import app.util.RootDetectionGuard;

/**
 * Supplies a RootDetectionGuard from AppModule2.getSecureStorage using the injected
 * ServiceNowManager.
 */
public final class SettingsFactory2 implements mn.e<RootDetectionGuard> {
    private final AppModule2 module;

    private final yo.a<ServiceNowManager> provider;

    public SettingsFactory2(AppModule2 module, yo.a<ServiceNowManager> provider) {
        this.module = module;
        this.provider = provider;
    }

    public static SettingsFactory2 create(AppModule2 module, yo.a<ServiceNowManager> provider) {
        return new SettingsFactory2(module, provider);
    }

    public static RootDetectionGuard provideSettings(AppModule2 module,
            ServiceNowManager serviceNowManager) {
        // Returned without mn.j.f, unlike most sibling factories.
        return module.getSecureStorage(serviceNowManager);
    }

    @Override
    public RootDetectionGuard get() {
        return provideSettings(module, provider.get());
    }
}
