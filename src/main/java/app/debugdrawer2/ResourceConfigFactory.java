package app.debugdrawer2;

import android.content.res.Resources;

import app.data2.ReleaseFamily;
import app.util.UrlUtils;

import dagger.internal.Factory;

import com.google.firebase.perf.FirebasePerformance;

import javax.inject.Provider;

/**
 * Each get() builds a new FirebasePerformanceTracker. Fields pair with constructor arguments by
 * position, not by name: FirebasePerformance, String, UrlUtils, Resources, ReleaseFamily.
 */
public final class ResourceConfigFactory implements Factory<FirebasePerformanceTracker> {
    private final Provider<FirebasePerformance> cacheProvider;
    private final Provider<String> keyProvider;
    private final Provider<UrlUtils> helperProvider;
    private final Provider<Resources> resourcesProvider;
    private final Provider<ReleaseFamily> prefsProvider;

    public static ResourceConfigFactory create(Provider<FirebasePerformance> provider, Provider<String> provider2, Provider<UrlUtils> provider3, Provider<Resources> provider4, Provider<ReleaseFamily> provider5) {
        return new ResourceConfigFactory(provider, provider2, provider3, provider4, provider5);
    }

    @Override
    public FirebasePerformanceTracker get() {
        // FirebasePerformance, UrlUtils and Resources are resolved here. The String and
        // ReleaseFamily providers are passed unresolved, so the tracker reads them later.
        return newInstance(this.cacheProvider.get(), this.keyProvider, this.helperProvider.get(), this.resourcesProvider.get(), this.prefsProvider);
    }

    public ResourceConfigFactory(Provider<FirebasePerformance> provider, Provider<String> provider2, Provider<UrlUtils> provider3, Provider<Resources> provider4, Provider<ReleaseFamily> provider5) {
        this.cacheProvider = provider;
        this.keyProvider = provider2;
        this.helperProvider = provider3;
        this.resourcesProvider = provider4;
        this.prefsProvider = provider5;
    }

    public static FirebasePerformanceTracker newInstance(FirebasePerformance firebasePerformance, Provider<String> provider, UrlUtils urlUtils, Resources resources, Provider<ReleaseFamily> provider2) {
        return new FirebasePerformanceTracker(firebasePerformance, provider, urlUtils, resources, provider2);
    }
}
