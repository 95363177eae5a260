package app.scripts;

import com.google.gson.Gson;

/**
 * Builds a new DocumentResultMapper per get(), from a MobileScriptApi and a Gson that are both
 * obtained during that call.
 */
public final class ScriptLoaderFactory implements mn.e<DocumentResultMapper> {
    private final yo.a<MobileScriptApi> stateProvider;
    private final yo.a<Gson> gsonProvider;

    public ScriptLoaderFactory(yo.a<MobileScriptApi> stateProvider, yo.a<Gson> gsonProvider) {
        this.stateProvider = stateProvider;
        this.gsonProvider = gsonProvider;
    }

    public static ScriptLoaderFactory create(yo.a<MobileScriptApi> stateProvider, yo.a<Gson> gsonProvider) {
        return new ScriptLoaderFactory(stateProvider, gsonProvider);
    }

    public static DocumentResultMapper newInstance(MobileScriptApi state, Gson gson) {
        return new DocumentResultMapper(state, gson);
    }

    @Override
    public DocumentResultMapper get() {
        return newInstance(stateProvider.get(), gsonProvider.get());
    }
}
