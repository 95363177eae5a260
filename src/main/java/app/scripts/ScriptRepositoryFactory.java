/*
 * Builds a SharedScriptLoader from a TempFileHelper, a RestClient and a FileStore, obtaining all
 * three from their Providers each time get() runs. create() and the constructor only store the
 * Providers, and newInstance() serves callers that already hold the three objects.
 */
package app.scripts;

import app.data2.RestClient;
import app.storage.FileStore;
import app.util.TempFileHelper;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ScriptRepositoryFactory implements Factory<SharedScriptLoader> {
    private final Provider<TempFileHelper> contextProvider;
    private final Provider<RestClient> sourceProvider;
    private final Provider<FileStore> settingsProvider;

    public ScriptRepositoryFactory(Provider<TempFileHelper> contextProvider, Provider<RestClient> sourceProvider, Provider<FileStore> settingsProvider) {
        this.contextProvider = contextProvider;
        this.sourceProvider = sourceProvider;
        this.settingsProvider = settingsProvider;
    }

    public static ScriptRepositoryFactory create(Provider<TempFileHelper> contextProvider, Provider<RestClient> sourceProvider,
                                                 Provider<FileStore> settingsProvider) {
        return new ScriptRepositoryFactory(contextProvider, sourceProvider, settingsProvider);
    }

    public static SharedScriptLoader newInstance(TempFileHelper context, RestClient source, FileStore settings) {
        return new SharedScriptLoader(context, source, settings);
    }

    @Override
    public SharedScriptLoader get() {
        // No instance is kept here, so two get() calls return two separate loaders built from
        // whatever the Providers return at that moment.
        return newInstance(contextProvider.get(), sourceProvider.get(), settingsProvider.get());
    }
}
