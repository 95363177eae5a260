/*
 * Signs the user out and throws when RootBeer reports the device as rooted; otherwise checkRooted
 * returns with no effect.
 */
package app.util;

import android.content.res.Resources;

import java.security.GeneralSecurityException;

import app.data2.SdkManager;
import app.data2.StringIds;
import timber.log.Timber;

public class RootDetectionGuard {

    private final SdkManager serviceNowManager;
    private final Resources resources;
    private final com.scottyab.rootbeer.RootBeer rootDetector;
    private final AnalyticsLogger analyticsLogger;

    /**
     * Package-private, so code outside app.util cannot call it and obtains guards through
     * RootDetectionGuardFactory.
     */
    RootDetectionGuard(com.scottyab.rootbeer.RootBeer rootDetector,
                       SdkManager serviceNowManager,
                       Resources resources,
                       AnalyticsLogger analyticsLogger) {
        this.rootDetector = rootDetector;
        this.serviceNowManager = serviceNowManager;
        this.resources = resources;
        this.analyticsLogger = analyticsLogger;
    }

    /**
     * When rootDetector.isRooted() returns true, the user is signed out before the exception is thrown.
     * The sign-out therefore happens even if the caller catches GeneralSecurityException.
     */
    public void checkRooted() throws GeneralSecurityException {
        if (rootDetector.isRooted()) {
            // The log line and the analytics event come before the sign-out, so both are recorded
            // even if the sign-out call itself throws.
            Timber.e("Rooted device detected, logging the user out.");
            analyticsLogger.buildLogoutBundle("Logout: Rooted device detected, logging the user out.", null);
            // The reason text is read from string resources, so it follows the device's current
            // locale.
            serviceNowManager.signOutWith(resources.getString(StringIds.rootedDeviceLogoutReason));
            throw new GeneralSecurityException("Rooted device detected, logging the user out");
        }
    }
}
