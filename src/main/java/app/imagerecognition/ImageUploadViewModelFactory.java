package app.imagerecognition;

import com.zennetec.sdk.analytics.AnalyticsTracker;

/**
 * Named for image upload but builds PhotoSearchViewModel. Each new view model gets the provider
 * itself, not an already resolved tracker.
 */
public final class ImageUploadViewModelFactory implements mn.e<PhotoSearchViewModel> {
    private final yo.a<AnalyticsTracker> provider;

    public ImageUploadViewModelFactory(yo.a<AnalyticsTracker> provider) {
        this.provider = provider;
    }

    public static ImageUploadViewModelFactory create(yo.a<AnalyticsTracker> provider) {
        return new ImageUploadViewModelFactory(provider);
    }

    public static PhotoSearchViewModel newInstance(yo.a<AnalyticsTracker> analyticsTrackerProvider) {
        return new PhotoSearchViewModel(analyticsTrackerProvider);
    }

    /**
     * Every get call builds a new view model instance.
     */
    @Override public PhotoSearchViewModel get() {
        return newInstance(provider);
    }
}
