/*
 * Builds a new MobileScriptApi on every get() from a ScriptEvaluator and a Gson, both obtained
 * from their Providers at that moment.
 */
package app.scripts;

import com.google.gson.Gson;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ScriptSerializerFactory implements Factory<MobileScriptApi> {
    private final Provider<ScriptEvaluator> scriptDaoProvider;
    private final Provider<Gson> gsonProvider;

    public ScriptSerializerFactory(Provider<ScriptEvaluator> scriptDaoProvider, Provider<Gson> gsonProvider) {
        this.scriptDaoProvider = scriptDaoProvider;
        this.gsonProvider = gsonProvider;
    }

    public static ScriptSerializerFactory create(Provider<ScriptEvaluator> scriptDaoProvider, Provider<Gson> gsonProvider) {
        return new ScriptSerializerFactory(scriptDaoProvider, gsonProvider);
    }

    public static MobileScriptApi newInstance(ScriptEvaluator scriptDao, Gson gson) {
        return new MobileScriptApi(scriptDao, gson);
    }

    @Override
    public MobileScriptApi get() {
        // Nothing is cached, so every call constructs a fresh MobileScriptApi.
        return newInstance(scriptDaoProvider.get(), gsonProvider.get());
    }
}
