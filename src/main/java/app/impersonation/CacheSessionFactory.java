package app.impersonation;

import app.impersonation.session.ImpersonationManager;
import app.lifecycle.TimedBackgroundHandler;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds a new ImpersonationRefresher on every get(). Only the TimedBackgroundHandler is obtained
 * at that moment; the alarm and manager Provider handles are passed on uncalled, so the refresher
 * decides when to call them.
 */
public final class CacheSessionFactory implements Factory<ImpersonationRefresher> {
    private final Provider<TimedBackgroundHandler> storeProvider;
    private final Provider<ImpersonationTimeoutAlarm> dataProvider;
    private final Provider<ImpersonationManager> clientProvider;

    public CacheSessionFactory(Provider<TimedBackgroundHandler> storeProvider,
                               Provider<ImpersonationTimeoutAlarm> dataProvider,
                               Provider<ImpersonationManager> clientProvider) {
        this.storeProvider = storeProvider;
        this.dataProvider = dataProvider;
        this.clientProvider = clientProvider;
    }

    public static CacheSessionFactory create(Provider<TimedBackgroundHandler> storeProvider,
                                             Provider<ImpersonationTimeoutAlarm> dataProvider,
                                             Provider<ImpersonationManager> clientProvider) {
        return new CacheSessionFactory(storeProvider, dataProvider, clientProvider);
    }

    /**
     * For callers that already hold a handler. The two Provider arguments keep their uncalled form
     * here as well.
     */
    public static ImpersonationRefresher newInstance(TimedBackgroundHandler store, Provider<ImpersonationTimeoutAlarm> data, Provider<ImpersonationManager> client) {
        return new ImpersonationRefresher(store, data, client);
    }

    @Override
    public ImpersonationRefresher get() {
        return newInstance(storeProvider.get(), dataProvider, clientProvider);
    }
}
