package app.data2;

import app.rest.tracking.ApiVersion;
import app.scripts.ScriptEvaluator;

import com.google.gson.Gson;

/**
 * Factory for DocumentDataAdapter. Each get builds a new adapter from the current provider values.
 */
public final class ServiceComponentFactory implements mn.e<DocumentDataAdapter> {

    private final yo.a<ScriptEvaluator> databaseProvider;
    private final yo.a<Gson> gsonProvider;
    private final yo.a<ApiVersion> settingsProvider;
    private final yo.a<AnalyticsTracker> listenerProvider;

    public ServiceComponentFactory(yo.a<ScriptEvaluator> databaseProvider, yo.a<Gson> gsonProvider, yo.a<ApiVersion> settingsProvider, yo.a<AnalyticsTracker> listenerProvider) {
        this.databaseProvider = databaseProvider;
        this.gsonProvider = gsonProvider;
        this.settingsProvider = settingsProvider;
        this.listenerProvider = listenerProvider;
    }

    public static ServiceComponentFactory create(yo.a<ScriptEvaluator> databaseProvider, yo.a<Gson> gsonProvider, yo.a<ApiVersion> settingsProvider, yo.a<AnalyticsTracker> listenerProvider) {
        return new ServiceComponentFactory(databaseProvider, gsonProvider, settingsProvider, listenerProvider);
    }

    public static DocumentDataAdapter newInstance(ScriptEvaluator database, Gson gson, yo.a<ApiVersion> settings, AnalyticsTracker listener) {
        return new DocumentDataAdapter(database, gson, settings, listener);
    }

    @Override
    public DocumentDataAdapter get() {
        // The ApiVersion provider is passed on itself rather than resolved, so the adapter reads
        // it later. The other three are resolved once, here.
        return newInstance(databaseProvider.get(), gsonProvider.get(), settingsProvider, listenerProvider.get());
    }
}
