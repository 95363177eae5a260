/*
 * Dagger factory that builds a DocumentDataAdapter from four providers. get resolves the
 * ScriptEvaluator, Gson and AnalyticsTracker providers on each call and constructs a new adapter
 * every time. newInstance lets code that already holds the resolved values build the same adapter
 * directly.
 */
package app.data2;

import app.rest.tracking.ApiVersion;
import app.scripts.ScriptEvaluator;

import com.google.gson.Gson;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ServiceComponentFactory implements Factory<DocumentDataAdapter> {

    private final Provider<ScriptEvaluator> databaseProvider;
    private final Provider<Gson> gsonProvider;
    private final Provider<ApiVersion> settingsProvider;
    private final Provider<AnalyticsTracker> listenerProvider;

    public ServiceComponentFactory(Provider<ScriptEvaluator> databaseProvider, Provider<Gson> gsonProvider, Provider<ApiVersion> settingsProvider, Provider<AnalyticsTracker> listenerProvider) {
        this.databaseProvider = databaseProvider;
        this.gsonProvider = gsonProvider;
        this.settingsProvider = settingsProvider;
        this.listenerProvider = listenerProvider;
    }

    public static ServiceComponentFactory create(Provider<ScriptEvaluator> databaseProvider, Provider<Gson> gsonProvider, Provider<ApiVersion> settingsProvider, Provider<AnalyticsTracker> listenerProvider) {
        return new ServiceComponentFactory(databaseProvider, gsonProvider, settingsProvider, listenerProvider);
    }

    public static DocumentDataAdapter newInstance(ScriptEvaluator database, Gson gson, Provider<ApiVersion> settings, AnalyticsTracker listener) {
        return new DocumentDataAdapter(database, gson, settings, listener);
    }

    @Override
    public DocumentDataAdapter get() {
        // The ApiVersion provider is passed unresolved, so the adapter can read the version when
        // it needs it rather than only at construction.
        return newInstance(databaseProvider.get(), gsonProvider.get(), settingsProvider, listenerProvider.get());
    }
}
