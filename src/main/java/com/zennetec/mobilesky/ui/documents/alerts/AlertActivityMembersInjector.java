/*
 * Dagger members injector that fills AlertActivity's two package-private fields from their
 * providers. injectMembers asks each provider for a value on every call, router first and security
 * policy second. The static helpers set a single field from a value the caller already has.
 */
package com.zennetec.mobilesky.ui.documents.alerts;

import com.zennetec.sdk.SecurityPolicy;

import app.destination.DestinationRouter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AlertActivityMembersInjector implements MembersInjector<AlertActivity> {
    private final Provider<DestinationRouter> fragmentFactoryProvider;

    private final Provider<SecurityPolicy> securityPolicyProvider;

    public AlertActivityMembersInjector(Provider<DestinationRouter> fragmentFactoryProvider,
            Provider<SecurityPolicy> securityPolicyProvider) {
        this.fragmentFactoryProvider = fragmentFactoryProvider;
        this.securityPolicyProvider = securityPolicyProvider;
    }

    @Override
    public void injectMembers(AlertActivity instance) {
        // Whether get returns a shared or a fresh instance depends on how each provider is bound.
        injectFragmentFactory(instance, fragmentFactoryProvider.get());
        injectSecurityPolicy(instance, securityPolicyProvider.get());
    }

    public static void injectFragmentFactory(AlertActivity instance,
                                             DestinationRouter fragmentFactory) {
        instance.fragmentFactory = fragmentFactory;
    }

    public static void injectSecurityPolicy(AlertActivity instance,
                                            SecurityPolicy securityPolicy) {
        instance.securityPolicy = securityPolicy;
    }
}
