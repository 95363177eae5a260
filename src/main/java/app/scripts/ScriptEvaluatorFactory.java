/*
 * Builds a new ScriptEnvironmentManager on every get() from a ScriptDao, an AssetReader and a
 * HashUtils obtained at that moment. The SharedScriptLoader Provider is passed on uncalled, so the
 * manager obtains a loader only when it asks for one, as often as it asks. create() and the
 * constructor only store the four Providers.
 */
package app.scripts;

import app.util.AssetReader;
import app.util.HashUtils;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ScriptEvaluatorFactory implements Factory<ScriptEnvironmentManager> {
    private final Provider<ScriptDao> evaluatorDaoProvider;
    private final Provider<SharedScriptLoader> scriptProvider;
    private final Provider<AssetReader> clockProvider;
    private final Provider<HashUtils> schedulerProvider;

    public ScriptEvaluatorFactory(Provider<ScriptDao> evaluatorDaoProvider, Provider<SharedScriptLoader> scriptProvider,
                                  Provider<AssetReader> clockProvider, Provider<HashUtils> schedulerProvider) {
        this.evaluatorDaoProvider = evaluatorDaoProvider;
        this.scriptProvider = scriptProvider;
        this.clockProvider = clockProvider;
        this.schedulerProvider = schedulerProvider;
    }

    public static ScriptEvaluatorFactory create(Provider<ScriptDao> evaluatorDaoProvider, Provider<SharedScriptLoader> scriptProvider,
                                                Provider<AssetReader> clockProvider, Provider<HashUtils> schedulerProvider) {
        return new ScriptEvaluatorFactory(evaluatorDaoProvider, scriptProvider, clockProvider, schedulerProvider);
    }

    public static ScriptEnvironmentManager newInstance(ScriptDao evaluatorDao, Provider<SharedScriptLoader> scriptProvider, AssetReader clock, HashUtils scheduler) {
        return new ScriptEnvironmentManager(evaluatorDao, scriptProvider, clock, scheduler);
    }

    @Override
    public ScriptEnvironmentManager get() {
        // Calling scriptProvider.get() here instead would build a loader eagerly and would no
        // longer match newInstance(), which takes a Provider.
        return newInstance(evaluatorDaoProvider.get(), scriptProvider, clockProvider.get(), schedulerProvider.get());
    }
}
