package app.core2;

import android.content.ContentResolver;
import android.content.res.Resources;

import com.google.firebase.c;

import app.util.FirebaseIdProvider;

import mn.d;
import mn.e;

import app.data2.AnalyticsTracker;
import app.data2.ServiceNowManager;

/**
 * Builds an AdaptiveAuthProvider from six dependencies. Every call to get() constructs a new one,
 * and this factory keeps no instance.
 */
public final class SessionComponentFactory implements e<AdaptiveAuthProvider> {
    private final yo.a<c> firebaseApp;

    private final yo.a<FirebaseIdProvider> sessionStore;

    private final yo.a<AnalyticsTracker> tokenStore;

    private final yo.a<ContentResolver> contentResolver;

    private final yo.a<Resources> resources;

    private final yo.a<ServiceNowManager> apiClient;

    public SessionComponentFactory(yo.a<c> firebaseApp, yo.a<FirebaseIdProvider> sessionStore,
                                   yo.a<AnalyticsTracker> tokenStore, yo.a<ContentResolver> contentResolver,
                                   yo.a<Resources> resources, yo.a<ServiceNowManager> apiClient) {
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
        // d.a as a kn.a, so AdaptiveAuthProvider never receives a ServiceNowManager directly.
        return newInstance(this.firebaseApp.get(), this.sessionStore.get(), this.tokenStore
                .get(), this.contentResolver.get(), this.resources.get(), d.a(this.apiClient));
    }

    public static SessionComponentFactory provideWith(yo.a<c> firebaseApp, yo.a<FirebaseIdProvider> sessionStore, yo.a<AnalyticsTracker> tokenStore, yo.a<ContentResolver> contentResolver, yo.a<Resources> resources, yo.a<ServiceNowManager> apiClient) {
        return new SessionComponentFactory(firebaseApp, sessionStore, tokenStore, contentResolver, resources, apiClient);
    }

    /**
     * Argument order mirrors the AdaptiveAuthProvider constructor.
     */
    public static AdaptiveAuthProvider newInstance(c firebaseApp, FirebaseIdProvider sessionStore, AnalyticsTracker tokenStore, ContentResolver contentResolver, Resources resources, kn.a<ServiceNowManager> apiClient) {
        return new AdaptiveAuthProvider(firebaseApp, sessionStore, tokenStore, contentResolver, resources, apiClient);
    }
}
