/*
 * Wraps AppModule2.getRootDetectionGuard as a Dagger Factory so that a RootDetectionGuard is built
 * only on request. The constructor and create only store the module and the SdkManager provider.
 * No SdkManager is resolved until get(), which obtains one and forwards it, with the module, to
 * the static method.
 */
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
public final class SdkRootDetectionGuardFactory implements Factory<RootDetectionGuard> {
    private final AppModule2 module;

    private final Provider<SdkManager> provider;

    public SdkRootDetectionGuardFactory(AppModule2 module, Provider<SdkManager> provider) {
        this.module = module;
        this.provider = provider;
    }

    public static SdkRootDetectionGuardFactory create(AppModule2 module, Provider<SdkManager> provider) {
        return new SdkRootDetectionGuardFactory(module, provider);
    }

    public static RootDetectionGuard provideRootDetectionGuard(AppModule2 module,
            SdkManager serviceNowManager) {
        // Returned without Preconditions.checkNotNullFromProvides, unlike most sibling factories.
        return module.getRootDetectionGuard(serviceNowManager);
    }

    @Override
    public RootDetectionGuard get() {
        // Nothing is kept here, so whether callers share one guard depends on the module or on
        // scoping applied outside this class.
        return provideRootDetectionGuard(module, provider.get());
    }
}
