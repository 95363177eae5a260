package app.scripts;

import app.data2.RestClient;
import app.storage.FileStore;
import app.util.TempFileHelper;

/**
 * Builds a new SharedScriptLoader per get(). All three dependencies are obtained during that call,
 * in the order TempFileHelper, RestClient, FileStore.
 */
public final class ScriptRepositoryFactory implements mn.e<SharedScriptLoader> {
    private final yo.a<TempFileHelper> contextProvider;
    private final yo.a<RestClient> sourceProvider;
    private final yo.a<FileStore> settingsProvider;

    public ScriptRepositoryFactory(yo.a<TempFileHelper> contextProvider, yo.a<RestClient> sourceProvider, yo.a<FileStore> settingsProvider) {
        this.contextProvider = contextProvider;
        this.sourceProvider = sourceProvider;
        this.settingsProvider = settingsProvider;
    }

    public static ScriptRepositoryFactory create(yo.a<TempFileHelper> contextProvider, yo.a<RestClient> sourceProvider,
                                                 yo.a<FileStore> settingsProvider) {
        return new ScriptRepositoryFactory(contextProvider, sourceProvider, settingsProvider);
    }

    /**
     * Parameter position decides the wiring: helper, client, then file store.
     */
    public static SharedScriptLoader newInstance(TempFileHelper context, RestClient source, FileStore settings) {
        return new SharedScriptLoader(context, source, settings);
    }

    @Override
    public SharedScriptLoader get() {
        return newInstance(contextProvider.get(), sourceProvider.get(), settingsProvider.get());
    }
}
