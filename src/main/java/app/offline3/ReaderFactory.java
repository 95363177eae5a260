package app.offline3;

import app.data2.RestClient;

/**
 * Each get() builds a new DownloadStatusRepository around the current RestClient.
 */
public final class ReaderFactory implements mn.e<DownloadStatusRepository> {
    private final yo.a<RestClient> restClient;

    public ReaderFactory(yo.a<RestClient> provider) {
        this.restClient = provider;
    }

    public static ReaderFactory create(yo.a<RestClient> provider) {
        return new ReaderFactory(provider);
    }

    public static DownloadStatusRepository provideInstance(RestClient restClient) {
        return new DownloadStatusRepository(restClient);
    }

    @Override // yo.a
    public DownloadStatusRepository get() {
        return provideInstance(this.restClient.get());
    }
}
