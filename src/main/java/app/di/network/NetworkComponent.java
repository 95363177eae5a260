package app.di.network;

/**
 * Component exposing the factory for remote data sources.
 */
public interface NetworkComponent {

    ApiComponent getRemoteDataSourceFactory();

    /**
     * Takes no inputs. The generated builder supplies its own module.
     */
    interface Builder {
        NetworkComponent build();
    }
}
