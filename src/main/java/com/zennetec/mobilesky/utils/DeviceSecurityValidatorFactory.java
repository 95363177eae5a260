package com.zennetec.mobilesky.utils;

import com.zennetec.sdk.properties.DurationLabels;

import app.data2.ServiceNowManager;
import app.util.RootDetectionGuard;
import security.PinEnforcer;

import mn.e;

import yo.a;

/**
 * Builds a new DeviceSecurityValidator on each get(). No instance is kept here.
 */
public final class DeviceSecurityValidatorFactory implements e<DeviceSecurityValidator> {
    private final a<RootDetectionGuard> rootDetectionGuardProvider;

    private final a<PinEnforcer> pinEnforcerProvider;

    private final a<DurationLabels> durationLabelsProvider;

    private final a<ServiceNowManager> serviceNowManagerProvider;

    public DeviceSecurityValidatorFactory(
            a<RootDetectionGuard> rootDetectionGuardProvider,
            a<PinEnforcer> pinEnforcerProvider,
            a<DurationLabels> durationLabelsProvider,
            a<ServiceNowManager> serviceNowManagerProvider) {
        this.rootDetectionGuardProvider = rootDetectionGuardProvider;
        this.pinEnforcerProvider = pinEnforcerProvider;
        this.durationLabelsProvider = durationLabelsProvider;
        this.serviceNowManagerProvider = serviceNowManagerProvider;
    }

    @Override
    public DeviceSecurityValidator get() {
        // The root-detection and duration-label sources are passed on as sources, not values. Only
        // the PIN enforcer and ServiceNowManager are resolved at this call.
        return newInstance(rootDetectionGuardProvider, pinEnforcerProvider.get(), durationLabelsProvider, serviceNowManagerProvider.get());
    }

    public static DeviceSecurityValidatorFactory create(
            a<RootDetectionGuard> rootDetectionGuardProvider,
            a<PinEnforcer> pinEnforcerProvider,
            a<DurationLabels> durationLabelsProvider,
            a<ServiceNowManager> serviceNowManagerProvider) {
        return new DeviceSecurityValidatorFactory(rootDetectionGuardProvider, pinEnforcerProvider, durationLabelsProvider, serviceNowManagerProvider);
    }

    /**
     * Parameter kinds must match the DeviceSecurityValidator constructor: two of the four
     * arguments stay unresolved sources.
     */
    public static DeviceSecurityValidator newInstance(
            a<RootDetectionGuard> rootDetectionGuardProvider,
            PinEnforcer pinEnforcer,
            a<DurationLabels> durationLabelsProvider, ServiceNowManager serviceNowManager
    ) {
        return new DeviceSecurityValidator(rootDetectionGuardProvider, pinEnforcer, durationLabelsProvider, serviceNowManager);
    }
}
