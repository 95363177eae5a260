package app.di6;

import app.core2.OfflineModeManager;
import app.data2.ServiceNowManager;
import app.offline3.OfflineCacheManager;

/**
 * Supplies a plain Boolean from AppModule2.shouldShowOnboarding. Each get() calls the module
 * again, so this factory does not fix the value.
 */
public final class FeatureFlagFactory implements mn.e<Boolean> {
    private final AppModule2 module;

    private final yo.a<OfflineModeManager> flagsProvider;

    private final yo.a<OfflineCacheManager> managerProvider;

    private final yo.a<ServiceNowManager> sessionProvider;

    public FeatureFlagFactory(AppModule2 module, yo.a<OfflineModeManager> flagsProvider,
            yo.a<OfflineCacheManager> managerProvider,
            yo.a<ServiceNowManager> sessionProvider) {
        this.module = module;
        this.flagsProvider = flagsProvider;
        this.managerProvider = managerProvider;
        this.sessionProvider = sessionProvider;
    }

    public static FeatureFlagFactory create(AppModule2 module,
            yo.a<OfflineModeManager> flagsProvider, yo.a<OfflineCacheManager> managerProvider,
            yo.a<ServiceNowManager> sessionProvider) {
        return new FeatureFlagFactory(module, flagsProvider, managerProvider, sessionProvider);
    }

    public static Boolean provideFeatureFlag(AppModule2 module,
            OfflineModeManager flags, OfflineCacheManager manager,
            ServiceNowManager sessionManager) {
        // The managers are passed positionally: offline mode, offline cache, then session. The
        // provider fields for them are named flags, manager and session.
        return mn.j.f(module.shouldShowOnboarding(flags, manager, sessionManager));
    }

    @Override
    public Boolean get() {
        return provideFeatureFlag(module, flagsProvider.get(), managerProvider.get(), sessionProvider.get());
    }
}
