/*
 * Supplies a Boolean that AppModule2.shouldShowOnboarding decides from an OfflineModeManager, an
 * OfflineRepository and an SdkManager. The fields flagsProvider, managerProvider and
 * sessionProvider hold those three types in that order, matching the module method's parameters.
 * The result is boxed, so a null from the module is rejected by checkNotNullFromProvides with
 * NullPointerException.
 */
package app.di6;

import app.core2.OfflineModeManager;
import app.data2.SdkManager;
import app.offline3.OfflineRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class FeatureFlagFactory implements Factory<Boolean> {
    private final AppModule2 module;

    private final Provider<OfflineModeManager> flagsProvider;

    private final Provider<OfflineRepository> managerProvider;

    private final Provider<SdkManager> sessionProvider;

    public FeatureFlagFactory(AppModule2 module, Provider<OfflineModeManager> flagsProvider,
            Provider<OfflineRepository> managerProvider,
            Provider<SdkManager> sessionProvider) {
        this.module = module;
        this.flagsProvider = flagsProvider;
        this.managerProvider = managerProvider;
        this.sessionProvider = sessionProvider;
    }

    public static FeatureFlagFactory create(AppModule2 module,
            Provider<OfflineModeManager> flagsProvider, Provider<OfflineRepository> managerProvider,
            Provider<SdkManager> sessionProvider) {
        return new FeatureFlagFactory(module, flagsProvider, managerProvider, sessionProvider);
    }

    public static Boolean provideFeatureFlag(AppModule2 module,
            OfflineModeManager flags, OfflineRepository manager,
            SdkManager sessionManager) {
        return Preconditions.checkNotNullFromProvides(module.shouldShowOnboarding(flags, manager, sessionManager));
    }

    @Override
    public Boolean get() {
        // Java evaluates the arguments left to right, so the OfflineModeManager, OfflineRepository
        // and SdkManager are resolved in that order. Nothing is cached, and the module decides
        // again on every get().
        return provideFeatureFlag(module, flagsProvider.get(), managerProvider.get(), sessionProvider.get());
    }
}
