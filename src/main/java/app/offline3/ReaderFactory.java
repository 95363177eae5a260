/*
 * Dagger factory that wraps the REST client from its Provider in a new DownloadStatusRepository on
 * every get() call.
 */
package app.offline3;

import app.data2.RestClient;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ReaderFactory implements Factory<DownloadStatusRepository> {
    private final Provider<RestClient> restClient;

    public ReaderFactory(Provider<RestClient> provider) {
        this.restClient = provider;
    }

    public static ReaderFactory create(Provider<RestClient> provider) {
        return new ReaderFactory(provider);
    }

    /**
     * Static path for building the repository directly from a concrete RestClient.
     */
    public static DownloadStatusRepository provideInstance(RestClient restClient) {
        return new DownloadStatusRepository(restClient);
    }

    @Override // Provider
    public DownloadStatusRepository get() {
        return provideInstance(this.restClient.get());
    }
}
