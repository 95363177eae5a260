package app.scripts;

import com.google.gson.Gson;

/**
 * Builds a new MobileScriptApi per get(), from a ScriptEvaluator and a Gson that are both obtained
 * during that call.
 */
public final class ScriptSerializerFactory implements mn.e<MobileScriptApi> {
    private final yo.a<ScriptEvaluator> scriptDaoProvider;
    private final yo.a<Gson> gsonProvider;

    public ScriptSerializerFactory(yo.a<ScriptEvaluator> scriptDaoProvider, yo.a<Gson> gsonProvider) {
        this.scriptDaoProvider = scriptDaoProvider;
        this.gsonProvider = gsonProvider;
    }

    public static ScriptSerializerFactory create(yo.a<ScriptEvaluator> scriptDaoProvider, yo.a<Gson> gsonProvider) {
        return new ScriptSerializerFactory(scriptDaoProvider, gsonProvider);
    }

    public static MobileScriptApi newInstance(ScriptEvaluator scriptDao, Gson gson) {
        return new MobileScriptApi(scriptDao, gson);
    }

    @Override
    public MobileScriptApi get() {
        return newInstance(scriptDaoProvider.get(), gsonProvider.get());
    }
}
