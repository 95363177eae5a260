package com.zennetec.mobilesky.ui.documents.alerts;

import com.zennetec.sdk.SecurityPolicy;

import app.destination.DestinationRouter;

import injection.MembersInjector;

/**
 * Writes straight into the package-private fields. securityPolicy must be set before onMAMCreate,
 * which dereferences it.
 */
public final class AlertActivityMembersInjector implements MembersInjector<AlertActivity> {
    public static void injectFragmentFactory(AlertActivity instance,
                                             DestinationRouter fragmentFactory) {
        instance.fragmentFactory = fragmentFactory;
    }

    public static void injectSecurityPolicy(AlertActivity instance,
                                            SecurityPolicy securityPolicy) {
        instance.securityPolicy = securityPolicy;
    }
}
