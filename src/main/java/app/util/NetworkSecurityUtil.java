/*
 * Helpers about network policy: whether a URL would be refused as cleartext, and a feature flag
 * read from the SDK's feature store.
 */
package app.util;

import android.content.Context;
import android.os.Build;
import android.security.NetworkSecurityPolicy;

import app.data2.SdkManager;

public class NetworkSecurityUtil {
    public static boolean isCleartextBlocked(String url) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
            !NetworkSecurityPolicy.getInstance().isCleartextTrafficPermitted() &&
            !url.startsWith("https://");
    }

    @Deprecated
    public static boolean isEnabledDefault() {
        return NetworkSecurityUtil.isEnabled(null);
    }

    /**
     * The result comes entirely from the feature store held by SdkManager.
     */
    @Deprecated
    public static boolean isEnabled(Context context) {
        return SdkManager.getInstance().getFeatureStore().getFeature().isEnabled();
    }
}
