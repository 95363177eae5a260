/*
 * Supplies PhotoSearchViewModel instances, with get() building a new one on every call. It hands
 * over the AnalyticsTracker provider itself rather than a tracker, so the view model decides when
 * to ask it for a tracker.
 */
package app.imagerecognition;

import com.zennetec.sdk.analytics.AnalyticsTracker;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ImageUploadViewModelFactory implements Factory<PhotoSearchViewModel> {
    private final Provider<AnalyticsTracker> provider;

    public ImageUploadViewModelFactory(Provider<AnalyticsTracker> provider) {
        this.provider = provider;
    }

    public static ImageUploadViewModelFactory create(Provider<AnalyticsTracker> provider) {
        return new ImageUploadViewModelFactory(provider);
    }

    public static PhotoSearchViewModel newInstance(Provider<AnalyticsTracker> analyticsTrackerProvider) {
        return new PhotoSearchViewModel(analyticsTrackerProvider);
    }

    @Override public PhotoSearchViewModel get() {
        return newInstance(provider);
    }
}
