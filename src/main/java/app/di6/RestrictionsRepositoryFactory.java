/*
 * Heads the policy chain in this package, since its LinksComponent is the input ProfileFactory
 * consumes. The four providers are stored as given, and none is resolved until get(). Their order
 * in the constructor and create matches the parameter order of createPolicyEngine, so rewiring has
 * to keep the four types in that order.
 */
package app.di6;

import android.content.RestrictionsManager;

import app.core.ConfigProvider;
import app.core.DataWipePolicy;
import app.core2.FirebaseAnalyticsTracker;
import app.links.LinksComponent;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies the LinksComponent that AppModule2.createPolicyEngine builds from four injected
 * dependencies. Nothing is cached here, so each get() builds it again.
 */
public final class RestrictionsRepositoryFactory implements Factory<LinksComponent> {
    private final AppModule2 module;

    /**
     * Holds the DataWipePolicy, which becomes createPolicyEngine's first argument despite the
     * field name.
     */
    private final Provider<DataWipePolicy> gatewayProvider;

    private final Provider<RestrictionsManager> restrictionsManagerProvider;

    private final Provider<ConfigProvider> configProvider;

    /**
     * Holds the analytics tracker type, which becomes createPolicyEngine's fourth argument.
     */
    private final Provider<FirebaseAnalyticsTracker> settingsProvider;

    public RestrictionsRepositoryFactory(AppModule2 module, Provider<DataWipePolicy> gatewayProvider,
            Provider<RestrictionsManager> restrictionsManagerProvider, Provider<ConfigProvider> configProvider,
            Provider<FirebaseAnalyticsTracker> settingsProvider) {
        this.module = module;
        this.gatewayProvider = gatewayProvider;
        this.restrictionsManagerProvider = restrictionsManagerProvider;
        this.configProvider = configProvider;
        this.settingsProvider = settingsProvider;
    }

    public static RestrictionsRepositoryFactory create(AppModule2 module,
            Provider<DataWipePolicy> gatewayProvider, Provider<RestrictionsManager> restrictionsManagerProvider,
            Provider<ConfigProvider> configProvider, Provider<FirebaseAnalyticsTracker> settingsProvider) {
        return new RestrictionsRepositoryFactory(module, gatewayProvider, restrictionsManagerProvider, configProvider, settingsProvider);
    }

    public static LinksComponent provideRestrictionsRepository(AppModule2 module, DataWipePolicy gateway,
            RestrictionsManager restrictionsManager, ConfigProvider config,
            FirebaseAnalyticsTracker settings) {
        // checkNotNullFromProvides throws NullPointerException if createPolicyEngine returns null,
        // so the caller never receives a null LinksComponent.
        return Preconditions.checkNotNullFromProvides(module.createPolicyEngine(gateway, restrictionsManager, config, settings));
    }

    @Override
    public LinksComponent get() {
        // The arguments resolve left to right: DataWipePolicy, RestrictionsManager,
        // ConfigProvider, then the tracker. A provider that throws prevents the later providers
        // and the module call from running, and each get() repeats all five calls.
        return provideRestrictionsRepository(module, gatewayProvider.get(), restrictionsManagerProvider.get(), configProvider.get(), settingsProvider.get());
    }
}
