package app.di6;

import app.data2.SdkManager;
import app.util.RootDetectionGuard;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies a RootDetectionGuard from AppModule2.getRootDetectionGuard using the injected
 * SdkManager.
 */
public final class SettingsFactory2 implements Factory<RootDetectionGuard> {
    private final AppModule2 module;

    private final Provider<SdkManager> provider;

    public SettingsFactory2(AppModule2 module, Provider<SdkManager> provider) {
        this.module = module;
        this.provider = provider;
    }

    public static SettingsFactory2 create(AppModule2 module, Provider<SdkManager> provider) {
        return new SettingsFactory2(module, provider);
    }

    public static RootDetectionGuard provideSettings(AppModule2 module,
            SdkManager serviceNowManager) {
        // Returned without Preconditions.f, unlike most sibling factories.
        return module.getRootDetectionGuard(serviceNowManager);
    }

    @Override
    public RootDetectionGuard get() {
        return provideSettings(module, provider.get());
    }
}
