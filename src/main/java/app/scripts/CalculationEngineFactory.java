/*
 * Dagger-style factory that joins the script-side types (ScriptEvaluator,
 * ScriptEnvironmentManager, MobileScriptApi) with four bridges over local data, metadata, the
 * document store and key-value storage into one ScriptSyncManager. create() and the constructor
 * store the Providers without calling them, so nothing is built until get() runs, and
 * newInstance() lets callers that already hold all seven objects skip the Providers.
 */
package app.scripts;

import storage.KeyValStorageBridge;

import app.offline3.LocalGlideJSDataBridge;

import metadata.MetadataJsBridge;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds a new ScriptSyncManager from seven dependencies. Every one is obtained when get() runs,
 * so each get() calls get() once on all seven Provider fields.
 */
public final class CalculationEngineFactory implements Factory<ScriptSyncManager> {
    private final Provider<ScriptEvaluator> scriptStoreProvider;
    private final Provider<ScriptEnvironmentManager> evaluatorProvider;
    private final Provider<LocalGlideJSDataBridge> hostProvider;
    private final Provider<MetadataJsBridge> settingsProvider;
    private final Provider<DocumentStoreBridge> handlerProvider;
    private final Provider<KeyValStorageBridge> storeProvider;
    private final Provider<MobileScriptApi> parserProvider;

    /**
     * Only stores the Providers; no dependency is created or checked here, so a failing binding
     * surfaces at get(), not at construction.
     */
    public CalculationEngineFactory(Provider<ScriptEvaluator> scriptStoreProvider, Provider<ScriptEnvironmentManager> evaluatorProvider, Provider<LocalGlideJSDataBridge> hostProvider, Provider<MetadataJsBridge> settingsProvider, Provider<DocumentStoreBridge> handlerProvider, Provider<KeyValStorageBridge> storeProvider, Provider<MobileScriptApi> parserProvider) {
        this.scriptStoreProvider = scriptStoreProvider;
        this.evaluatorProvider = evaluatorProvider;
        this.hostProvider = hostProvider;
        this.settingsProvider = settingsProvider;
        this.handlerProvider = handlerProvider;
        this.storeProvider = storeProvider;
        this.parserProvider = parserProvider;
    }

    public static CalculationEngineFactory create(Provider<ScriptEvaluator> scriptStoreProvider, Provider<ScriptEnvironmentManager> evaluatorProvider, Provider<LocalGlideJSDataBridge> hostProvider, Provider<MetadataJsBridge> settingsProvider, Provider<DocumentStoreBridge> handlerProvider, Provider<KeyValStorageBridge> storeProvider, Provider<MobileScriptApi> parserProvider) {
        return new CalculationEngineFactory(scriptStoreProvider, evaluatorProvider, hostProvider, settingsProvider, handlerProvider, storeProvider, parserProvider);
    }

    /**
     * Parameter order must stay aligned with the ScriptSyncManager constructor, and the
     * constructor, create() and get() all pass the seven values in this same order.
     */
    public static ScriptSyncManager newInstance(ScriptEvaluator scriptStore, ScriptEnvironmentManager evaluator, LocalGlideJSDataBridge host, MetadataJsBridge settings, DocumentStoreBridge handler, KeyValStorageBridge store, MobileScriptApi parser) {
        return new ScriptSyncManager(scriptStore, evaluator, host, settings, handler, store, parser);
    }

    @Override
    public ScriptSyncManager get() {
        // Java evaluates these arguments left to right, so if any Provider has side effects,
        // scriptStoreProvider is resolved first and parserProvider last; an exception from one
        // Provider stops the later ones from running.
        return newInstance(scriptStoreProvider.get(), evaluatorProvider.get(), hostProvider.get(), settingsProvider.get(), handlerProvider.get(), storeProvider.get(), parserProvider.get());
    }
}
