package app.di.network;

/**
 * Factory interface to build remote data sources
 */
public interface ApiComponent {
    /**
     * @return a data source backed by the given remote service
     */
    CommonPushService createDataSource(final RemoteService remoteService);
}
