package app.util;

import android.content.Context;

import inject.InstanceFactory;
import network.UploadConfig;
import providers.ValueProvider;

/**
 * Builds a new UploadManager on every get(), reading both providers at that moment. Each instance
 * reconfigures the global upload settings.
 */
public final class UploadManagerFactory implements InstanceFactory<UploadManager> {

    private final ValueProvider<Context> contextProvider;

    private final ValueProvider<UploadConfig> configProvider;

    public UploadManagerFactory(
            ValueProvider<Context> contextProvider,
            ValueProvider<UploadConfig> configProvider) {
        this.contextProvider = contextProvider;
        this.configProvider = configProvider;
    }

    public static UploadManagerFactory create(
            ValueProvider<Context> contextProvider,
            ValueProvider<UploadConfig> configProvider) {
        return new UploadManagerFactory(contextProvider, configProvider);
    }

    public static UploadManager newInstance(Context context,
                                            UploadConfig uploadConfig) {
        return new UploadManager(context, uploadConfig);
    }

    @Override
    public UploadManager get() {
        return newInstance(contextProvider.get(), configProvider.get());
    }
}
