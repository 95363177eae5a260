/*
 * Supplies the inputs SdkManager needs at setup: the app and client ids, the Firebase app and
 * analytics, the Application, and the objects it passes on to its storage and dependency graphs.
 */
package app.data2;

import android.app.Application;

import com.google.firebase.analytics.FirebaseAnalytics;

import app.links.AppConfigManager;
import app.core.MamAuthIntentDelegate;
import app.logging.CrashLogger;
import app.privacy.CollectionBlockStatus;
import app.util.CrashReportingLogger;
import scanqr.AdaptiveAuthDelegate;
import com.google.firebase.FirebaseApp;

public interface AppConfig {
    String getClientId();
    String getAppId();
    FirebaseApp getFirebaseApp();
    Application getApplication();
    /**
     * SdkManager hands this one object both to the storage component as its cipher and to the app
     * component as its location provider.
     */
    CrashLogger getLocationProvider();
    CrashReportingLogger getServerSettings();
    FirebaseAnalytics getFirebaseAnalytics();
    AppConfigManager getSecureStore();
    AdaptiveAuthDelegate getCacheProvider();
    CollectionBlockStatus getDeviceInfo();
    MamAuthIntentDelegate getAuthInterceptor();
}
