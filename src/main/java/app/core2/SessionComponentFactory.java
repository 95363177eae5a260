/*
 * Supplies AdaptiveAuthProvider instances to Dagger. Each get() resolves five providers, wraps the
 * SdkManager provider with DoubleCheck.lazy, and builds a new AdaptiveAuthProvider through
 * newInstance. The Lazy calls its provider only on first use and returns that same SdkManager
 * afterwards, so get() here never calls the SdkManager provider itself.
 */
package app.core2;

import android.content.ContentResolver;
import android.content.res.Resources;

import com.google.firebase.FirebaseApp;

import app.util.FirebaseIdProvider;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import app.data2.AnalyticsTracker;
import app.data2.SdkManager;
import dagger.Lazy;
import javax.inject.Provider;

public final class SessionComponentFactory implements Factory<AdaptiveAuthProvider> {
    private final Provider<FirebaseApp> firebaseApp;

    private final Provider<FirebaseIdProvider> sessionStore;

    /**
     * Holds the app.data2 AnalyticsTracker, a different type from the com.zennetec.sdk
     * AnalyticsTracker used elsewhere in this package.
     */
    private final Provider<AnalyticsTracker> tokenStore;

    private final Provider<ContentResolver> contentResolver;

    private final Provider<Resources> resources;

    /**
     * Only read through DoubleCheck.lazy; nothing in this class calls its get().
     */
    private final Provider<SdkManager> apiClient;

    public SessionComponentFactory(Provider<FirebaseApp> firebaseApp, Provider<FirebaseIdProvider> sessionStore,
                                   Provider<AnalyticsTracker> tokenStore, Provider<ContentResolver> contentResolver,
                                   Provider<Resources> resources, Provider<SdkManager> apiClient) {
        this.firebaseApp = firebaseApp;
        this.sessionStore = sessionStore;
        this.tokenStore = tokenStore;
        this.contentResolver = contentResolver;
        this.resources = resources;
        this.apiClient = apiClient;
    }

    @Override
    public AdaptiveAuthProvider get() {
        // Five dependencies are resolved here with get(). apiClient is instead handed over through
        // d.a as a Lazy, so AdaptiveAuthProvider never receives a SdkManager directly.
        return newInstance(this.firebaseApp.get(), this.sessionStore.get(), this.tokenStore
                .get(), this.contentResolver.get(), this.resources.get(), DoubleCheck.lazy(this.apiClient));
    }

    /**
     * Static entry point equivalent to the constructor; no provider is called until get().
     */
    public static SessionComponentFactory provideWith(Provider<FirebaseApp> firebaseApp, Provider<FirebaseIdProvider> sessionStore, Provider<AnalyticsTracker> tokenStore, Provider<ContentResolver> contentResolver, Provider<Resources> resources, Provider<SdkManager> apiClient) {
        return new SessionComponentFactory(firebaseApp, sessionStore, tokenStore, contentResolver, resources, apiClient);
    }

    /**
     * Takes a Lazy directly, so a caller building an AdaptiveAuthProvider without this factory
     * decides how and when the SdkManager is obtained.
     */
    public static AdaptiveAuthProvider newInstance(FirebaseApp firebaseApp, FirebaseIdProvider sessionStore, AnalyticsTracker tokenStore, ContentResolver contentResolver, Resources resources, Lazy<SdkManager> apiClient) {
        return new AdaptiveAuthProvider(firebaseApp, sessionStore, tokenStore, contentResolver, resources, apiClient);
    }
}
