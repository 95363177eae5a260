package app.scripts;

import app.maps.CustomMapViewManagerFactory;

import app.offline3.LocalGlideJSDataBridge;

import metadata.MetadataJsBridge;

/**
 * Builds a new ScriptSyncManager from seven dependencies. Every one is obtained when get() runs,
 * so each get() calls get() once on all seven yo.a fields.
 */
public final class CalculationEngineFactory implements mn.e<ScriptSyncManager> {
    private final yo.a<ScriptEvaluator> scriptStoreProvider;
    private final yo.a<ScriptEnvironmentManager> evaluatorProvider;
    private final yo.a<LocalGlideJSDataBridge> hostProvider;
    private final yo.a<MetadataJsBridge> settingsProvider;
    private final yo.a<DocumentStoreBridge> handlerProvider;
    private final yo.a<CustomMapViewManagerFactory> storeProvider;
    private final yo.a<MobileScriptApi> parserProvider;

    public CalculationEngineFactory(yo.a<ScriptEvaluator> scriptStoreProvider, yo.a<ScriptEnvironmentManager> evaluatorProvider, yo.a<LocalGlideJSDataBridge> hostProvider, yo.a<MetadataJsBridge> settingsProvider, yo.a<DocumentStoreBridge> handlerProvider, yo.a<CustomMapViewManagerFactory> storeProvider, yo.a<MobileScriptApi> parserProvider) {
        this.scriptStoreProvider = scriptStoreProvider;
        this.evaluatorProvider = evaluatorProvider;
        this.hostProvider = hostProvider;
        this.settingsProvider = settingsProvider;
        this.handlerProvider = handlerProvider;
        this.storeProvider = storeProvider;
        this.parserProvider = parserProvider;
    }

    public static CalculationEngineFactory create(yo.a<ScriptEvaluator> scriptStoreProvider, yo.a<ScriptEnvironmentManager> evaluatorProvider, yo.a<LocalGlideJSDataBridge> hostProvider, yo.a<MetadataJsBridge> settingsProvider, yo.a<DocumentStoreBridge> handlerProvider, yo.a<CustomMapViewManagerFactory> storeProvider, yo.a<MobileScriptApi> parserProvider) {
        return new CalculationEngineFactory(scriptStoreProvider, evaluatorProvider, hostProvider, settingsProvider, handlerProvider, storeProvider, parserProvider);
    }

    /**
     * All seven parameter types differ, so swapping two arguments fails to compile rather than
     * miswiring the manager. The order must still follow ScriptSyncManager's constructor:
     * scriptStore, evaluator, host, settings, handler, store, parser.
     */
    public static ScriptSyncManager newInstance(ScriptEvaluator scriptStore, ScriptEnvironmentManager evaluator, LocalGlideJSDataBridge host, MetadataJsBridge settings, DocumentStoreBridge handler, CustomMapViewManagerFactory store, MobileScriptApi parser) {
        return new ScriptSyncManager(scriptStore, evaluator, host, settings, handler, store, parser);
    }

    @Override
    public ScriptSyncManager get() {
        return newInstance(scriptStoreProvider.get(), evaluatorProvider.get(), hostProvider.get(), settingsProvider.get(), handlerProvider.get(), storeProvider.get(), parserProvider.get());
    }
}
