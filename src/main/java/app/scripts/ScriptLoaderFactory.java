/*
 * Builds a new DocumentResultMapper on every get() from a MobileScriptApi and a Gson obtained at
 * that moment; nothing is cached between calls.
 */
package app.scripts;

import com.google.gson.Gson;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ScriptLoaderFactory implements Factory<DocumentResultMapper> {
    private final Provider<MobileScriptApi> stateProvider;
    private final Provider<Gson> gsonProvider;

    public ScriptLoaderFactory(Provider<MobileScriptApi> stateProvider, Provider<Gson> gsonProvider) {
        this.stateProvider = stateProvider;
        this.gsonProvider = gsonProvider;
    }

    public static ScriptLoaderFactory create(Provider<MobileScriptApi> stateProvider, Provider<Gson> gsonProvider) {
        return new ScriptLoaderFactory(stateProvider, gsonProvider);
    }

    public static DocumentResultMapper newInstance(MobileScriptApi state, Gson gson) {
        return new DocumentResultMapper(state, gson);
    }

    @Override
    public DocumentResultMapper get() {
        // Arguments resolve left to right, so the MobileScriptApi is obtained before the Gson.
        return newInstance(stateProvider.get(), gsonProvider.get());
    }
}
