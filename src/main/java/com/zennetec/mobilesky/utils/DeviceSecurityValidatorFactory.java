/*
 * Dagger factory that builds a DeviceSecurityValidator from four dependencies, two handed on as
 * Provider objects and two resolved to instances. create wraps the providers in a factory, and get
 * resolves two of them and builds. newInstance builds directly from arguments already in that same
 * mixed form.
 */
package com.zennetec.mobilesky.utils;

import com.zennetec.sdk.properties.DurationLabels;

import app.data2.SdkManager;
import app.util.RootDetectionGuard;
import security.PinEnforcer;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeviceSecurityValidatorFactory implements Factory<DeviceSecurityValidator> {
    /**
     * Passed through unresolved, so the validator decides when to call get on it.
     */
    private final Provider<RootDetectionGuard> rootDetectionGuardProvider;

    private final Provider<PinEnforcer> pinEnforcerProvider;

    private final Provider<DurationLabels> durationLabelsProvider;

    /**
     * Supplies the SdkManager; it is resolved on every get call of this factory.
     */
    private final Provider<SdkManager> serviceNowManagerProvider;

    public DeviceSecurityValidatorFactory(
            Provider<RootDetectionGuard> rootDetectionGuardProvider,
            Provider<PinEnforcer> pinEnforcerProvider,
            Provider<DurationLabels> durationLabelsProvider,
            Provider<SdkManager> serviceNowManagerProvider) {
        this.rootDetectionGuardProvider = rootDetectionGuardProvider;
        this.pinEnforcerProvider = pinEnforcerProvider;
        this.durationLabelsProvider = durationLabelsProvider;
        this.serviceNowManagerProvider = serviceNowManagerProvider;
    }

    @Override
    public DeviceSecurityValidator get() {
        // The root-detection and duration-label sources are passed on as sources, not values. Only
        // the PIN enforcer and SdkManager are resolved at this call.
        return newInstance(rootDetectionGuardProvider, pinEnforcerProvider.get(), durationLabelsProvider, serviceNowManagerProvider.get());
    }

    public static DeviceSecurityValidatorFactory create(
            Provider<RootDetectionGuard> rootDetectionGuardProvider,
            Provider<PinEnforcer> pinEnforcerProvider,
            Provider<DurationLabels> durationLabelsProvider,
            Provider<SdkManager> serviceNowManagerProvider) {
        return new DeviceSecurityValidatorFactory(rootDetectionGuardProvider, pinEnforcerProvider, durationLabelsProvider, serviceNowManagerProvider);
    }

    /**
     * Callers must supply the root-detection and duration-label dependencies as Providers here
     * too, matching the parameter types of the validator's constructor.
     */
    public static DeviceSecurityValidator newInstance(
            Provider<RootDetectionGuard> rootDetectionGuardProvider,
            PinEnforcer pinEnforcer,
            Provider<DurationLabels> durationLabelsProvider, SdkManager serviceNowManager
    ) {
        return new DeviceSecurityValidator(rootDetectionGuardProvider, pinEnforcer, durationLabelsProvider, serviceNowManager);
    }
}
