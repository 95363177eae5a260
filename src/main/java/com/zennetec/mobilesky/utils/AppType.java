package com.zennetec.mobilesky.utils;

import java.util.Locale;

public enum AppType {
    REQUESTOR, FULFILLER, ONBOARDING, SUPPORT, LIGHTSTEP,WHITELABEL;

    public static AppType fromRequestorDefault() {
        // Locale.US keeps the uppercasing independent of the device locale, so the text matches
        // the constant names.
        AppType appType = AppType.valueOf("requestor".toUpperCase(Locale.US));
        if (appType == WHITELABEL) {
            appType = AppType.valueOf("".toUpperCase(Locale.US));
        }
        return appType;
    }

    public static Boolean isLightstep() {
        return fromRequestorDefault() == LIGHTSTEP;
    }

    /**
     * Restricted builds keep their instance list as configured (no swipe to edit or remove); only
     * the Lightstep build is one.
     */
    public static boolean isRestrictedMode() {
        return isLightstep();
    }
}
