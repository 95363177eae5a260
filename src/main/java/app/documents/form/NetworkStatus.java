package app.documents.form;

import com.zennetec.mobilesky.SkyNowApp;

import helpers.NetworkUtil;

/**
 * Whether the app has no network connection right now.
 */
public final class NetworkStatus {

    private NetworkStatus() {
    }

    public static boolean isOffline() {
        return !NetworkUtil.isNetworkAvailable(SkyNowApp.getInstance());
    }
}
