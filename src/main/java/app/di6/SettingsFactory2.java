package app.di6;

import app.data2.ServiceNowManager;
import app.util.RootDetectionGuard;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies a RootDetectionGuard from AppModule2.getSecureStorage using the injected
 * ServiceNowManager.
 */
public final class SettingsFactory2 implements Factory<RootDetectionGuard> {
    private final AppModule2 module;

    private final Provider<ServiceNowManager> provider;

    public SettingsFactory2(AppModule2 module, Provider<ServiceNowManager> provider) {
        this.module = module;
        this.provider = provider;
    }

    public static SettingsFactory2 create(AppModule2 module, Provider<ServiceNowManager> provider) {
        return new SettingsFactory2(module, provider);
    }

    public static RootDetectionGuard provideSettings(AppModule2 module,
            ServiceNowManager serviceNowManager) {
        // Returned without Preconditions.f, unlike most sibling factories.
        return module.getSecureStorage(serviceNowManager);
    }

    @Override
    public RootDetectionGuard get() {
        return provideSettings(module, provider.get());
    }
}
