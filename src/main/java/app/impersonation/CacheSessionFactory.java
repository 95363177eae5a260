package app.impersonation;

import app.impersonation.session.ImpersonationManager;
import app.lifecycle.TimedBackgroundHandler;

/**
 * Builds a new ImpersonationRefresher on every get(). Only the TimedBackgroundHandler is obtained
 * at that moment; the alarm and manager yo.a handles are passed on uncalled, so the refresher
 * decides when to call them.
 */
public final class CacheSessionFactory implements mn.e<ImpersonationRefresher> {
    private final yo.a<TimedBackgroundHandler> storeProvider;
    private final yo.a<ImpersonationTimeoutAlarm> dataProvider;
    private final yo.a<ImpersonationManager> clientProvider;

    public CacheSessionFactory(yo.a<TimedBackgroundHandler> storeProvider,
                               yo.a<ImpersonationTimeoutAlarm> dataProvider,
                               yo.a<ImpersonationManager> clientProvider) {
        this.storeProvider = storeProvider;
        this.dataProvider = dataProvider;
        this.clientProvider = clientProvider;
    }

    public static CacheSessionFactory create(yo.a<TimedBackgroundHandler> storeProvider,
                                             yo.a<ImpersonationTimeoutAlarm> dataProvider,
                                             yo.a<ImpersonationManager> clientProvider) {
        return new CacheSessionFactory(storeProvider, dataProvider, clientProvider);
    }

    /**
     * For callers that already hold a handler. The two yo.a arguments keep their uncalled form
     * here as well.
     */
    public static ImpersonationRefresher newInstance(TimedBackgroundHandler store, yo.a<ImpersonationTimeoutAlarm> data, yo.a<ImpersonationManager> client) {
        return new ImpersonationRefresher(store, data, client);
    }

    @Override
    public ImpersonationRefresher get() {
        return newInstance(storeProvider.get(), dataProvider, clientProvider);
    }
}
