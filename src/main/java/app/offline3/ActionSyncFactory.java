package app.offline3;

import com.google.gson.Gson;

import app.model.WidgetDataSource;
import app.scripts.MobileScriptApi;

/**
 * Each get() builds a new WriteBackActionRunner. The three holders are resolved at that moment, in
 * constructor order.
 */
public final class ActionSyncFactory implements mn.e<WriteBackActionRunner> {
    private final yo.a<MobileScriptApi> mobileScriptApi;

    private final yo.a<WidgetDataSource> widgetDataSource;

    private final yo.a<Gson> gson;

    public ActionSyncFactory(yo.a<MobileScriptApi> provider, yo.a<WidgetDataSource> provider2, yo.a<Gson> provider3) {
        this.mobileScriptApi = provider;
        this.widgetDataSource = provider2;
        this.gson = provider3;
    }

    public static ActionSyncFactory create(yo.a<MobileScriptApi> provider, yo.a<WidgetDataSource> provider2, yo.a<Gson> provider3) {
        return new ActionSyncFactory(provider, provider2, provider3);
    }

    /**
     * Static path for callers that already hold resolved instances, so no holders are involved.
     */
    public static WriteBackActionRunner provideInstance(MobileScriptApi scriptApi, WidgetDataSource dataSource, Gson gsonInstance) {
        return new WriteBackActionRunner(scriptApi, dataSource, gsonInstance);
    }

    @Override // yo.a
    public WriteBackActionRunner get() {
        return provideInstance(this.mobileScriptApi.get(), this.widgetDataSource.get(), this.gson.get());
    }
}
