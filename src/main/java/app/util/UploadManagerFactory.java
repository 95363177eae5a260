package app.util;

import android.content.Context;

import dagger.internal.Factory;
import javax.inject.Provider;
import okhttp3.OkHttpClient;

/**
 * Dagger factory for UploadManager. Each get() resolves both providers and builds a fresh
 * instance, which reconfigures the shared upload service again.
 */
public final class UploadManagerFactory implements Factory<UploadManager> {

    private final Provider<Context> contextProvider;

    private final Provider<OkHttpClient> configProvider;

    public UploadManagerFactory(
            Provider<Context> contextProvider,
            Provider<OkHttpClient> configProvider) {
        this.contextProvider = contextProvider;
        this.configProvider = configProvider;
    }

    public static UploadManagerFactory create(
            Provider<Context> contextProvider,
            Provider<OkHttpClient> configProvider) {
        return new UploadManagerFactory(contextProvider, configProvider);
    }

    /**
     * Builds an instance directly from resolved dependencies, without going through providers.
     */
    public static UploadManager newInstance(Context context,
                                            OkHttpClient uploadConfig) {
        return new UploadManager(context, uploadConfig);
    }

    @Override
    public UploadManager get() {
        return newInstance(contextProvider.get(), configProvider.get());
    }
}
