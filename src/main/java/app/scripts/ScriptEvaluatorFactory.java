package app.scripts;

import app.util.AssetReader;
import app.util.HashUtils;

/**
 * Builds a new ScriptEnvironmentManager per get(). ScriptDao, AssetReader and HashUtils are
 * obtained during that call; the SharedScriptLoader handle is passed on uncalled.
 */
public final class ScriptEvaluatorFactory implements mn.e<ScriptEnvironmentManager> {
    private final yo.a<ScriptDao> evaluatorDaoProvider;
    private final yo.a<SharedScriptLoader> scriptProvider;
    private final yo.a<AssetReader> clockProvider;
    private final yo.a<HashUtils> schedulerProvider;

    public ScriptEvaluatorFactory(yo.a<ScriptDao> evaluatorDaoProvider, yo.a<SharedScriptLoader> scriptProvider,
                                  yo.a<AssetReader> clockProvider, yo.a<HashUtils> schedulerProvider) {
        this.evaluatorDaoProvider = evaluatorDaoProvider;
        this.scriptProvider = scriptProvider;
        this.clockProvider = clockProvider;
        this.schedulerProvider = schedulerProvider;
    }

    public static ScriptEvaluatorFactory create(yo.a<ScriptDao> evaluatorDaoProvider, yo.a<SharedScriptLoader> scriptProvider,
                                                yo.a<AssetReader> clockProvider, yo.a<HashUtils> schedulerProvider) {
        return new ScriptEvaluatorFactory(evaluatorDaoProvider, scriptProvider, clockProvider, schedulerProvider);
    }

    /**
     * Wiring follows parameter position: the third argument is the AssetReader and the fourth the
     * HashUtils, whatever the field names say.
     */
    public static ScriptEnvironmentManager newInstance(ScriptDao evaluatorDao, yo.a<SharedScriptLoader> scriptProvider, AssetReader clock, HashUtils scheduler) {
        return new ScriptEnvironmentManager(evaluatorDao, scriptProvider, clock, scheduler);
    }

    @Override
    public ScriptEnvironmentManager get() {
        return newInstance(evaluatorDaoProvider.get(), scriptProvider, clockProvider.get(), schedulerProvider.get());
    }
}
