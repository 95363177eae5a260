package app.di6;

import android.content.RestrictionsManager;

import app.core.ConfigProvider;
import app.core.RestrictionsGateway;
import app.core2.FirebaseAnalyticsTracker;
import app.links.RestrictionsRepository;

/**
 * Supplies the RestrictionsRepository that AppModule2.createPolicyEngine builds from four injected
 * dependencies. Nothing is cached here, so each get() builds it again.
 */
public final class RestrictionsRepositoryFactory implements mn.e<RestrictionsRepository> {
    private final AppModule2 module;

    private final yo.a<RestrictionsGateway> gatewayProvider;

    private final yo.a<RestrictionsManager> restrictionsManagerProvider;

    private final yo.a<ConfigProvider> configProvider;

    /**
     * Named settingsProvider, but it supplies the FirebaseAnalyticsTracker passed as the last
     * argument.
     */
    private final yo.a<FirebaseAnalyticsTracker> settingsProvider;

    public RestrictionsRepositoryFactory(AppModule2 module, yo.a<RestrictionsGateway> gatewayProvider,
            yo.a<RestrictionsManager> restrictionsManagerProvider, yo.a<ConfigProvider> configProvider,
            yo.a<FirebaseAnalyticsTracker> settingsProvider) {
        this.module = module;
        this.gatewayProvider = gatewayProvider;
        this.restrictionsManagerProvider = restrictionsManagerProvider;
        this.configProvider = configProvider;
        this.settingsProvider = settingsProvider;
    }

    public static RestrictionsRepositoryFactory create(AppModule2 module,
            yo.a<RestrictionsGateway> gatewayProvider, yo.a<RestrictionsManager> restrictionsManagerProvider,
            yo.a<ConfigProvider> configProvider, yo.a<FirebaseAnalyticsTracker> settingsProvider) {
        return new RestrictionsRepositoryFactory(module, gatewayProvider, restrictionsManagerProvider, configProvider, settingsProvider);
    }

    /**
     * Arguments are positional, so the order gateway, restrictions manager, config, tracker must
     * match createPolicyEngine.
     */
    public static RestrictionsRepository provideRestrictionsRepository(AppModule2 module, RestrictionsGateway gateway,
            RestrictionsManager restrictionsManager, ConfigProvider config,
            FirebaseAnalyticsTracker settings) {
        return mn.j.f(module.createPolicyEngine(gateway, restrictionsManager, config, settings));
    }

    @Override
    public RestrictionsRepository get() {
        // Providers are resolved left to right, in the same order as the parameters.
        return provideRestrictionsRepository(module, gatewayProvider.get(), restrictionsManagerProvider.get(), configProvider.get(), settingsProvider.get());
    }
}
