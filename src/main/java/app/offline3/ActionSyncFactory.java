/*
 * Dagger factory that builds a WriteBackActionRunner from a script API, a widget data source and
 * Gson; get() pulls each dependency from its Provider at the moment of the call and hands them to
 * provideInstance.
 */
package app.offline3;

import com.google.gson.Gson;

import app.model.WidgetDataSource;
import app.scripts.MobileScriptApi;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ActionSyncFactory implements Factory<WriteBackActionRunner> {
    private final Provider<MobileScriptApi> mobileScriptApi;

    private final Provider<WidgetDataSource> widgetDataSource;

    private final Provider<Gson> gson;

    public ActionSyncFactory(Provider<MobileScriptApi> provider, Provider<WidgetDataSource> provider2, Provider<Gson> provider3) {
        this.mobileScriptApi = provider;
        this.widgetDataSource = provider2;
        this.gson = provider3;
    }

    public static ActionSyncFactory create(Provider<MobileScriptApi> provider, Provider<WidgetDataSource> provider2, Provider<Gson> provider3) {
        return new ActionSyncFactory(provider, provider2, provider3);
    }

    /**
     * Static path that needs no factory instance; every call constructs a new runner and nothing
     * is cached here.
     */
    public static WriteBackActionRunner provideInstance(MobileScriptApi scriptApi, WidgetDataSource dataSource, Gson gsonInstance) {
        return new WriteBackActionRunner(scriptApi, dataSource, gsonInstance);
    }

    @Override // Provider
    public WriteBackActionRunner get() {
        return provideInstance(this.mobileScriptApi.get(), this.widgetDataSource.get(), this.gson.get());
    }
}
