/*
 * Dagger factory for RestClient. The constructor and create only store eleven providers. Each
 * get() call resolves ten of them, passes the eleventh, for ApiVersion, through unresolved, and
 * builds a new RestClient via newInstance. Providers are matched to RestClient's parameters by
 * position, so the generic type, not the field name, tells what each supplies: sessionProvider
 * supplies a SuperGlideApi and httpClientProvider the SdkConfig.
 */
package app.data2;

import android.content.res.Resources;

import app.config.AppConfig;

import dagger.internal.Factory;

import javax.inject.Provider;


import app.storage.FileStore;

import app.rest.tracking.ApiVersion;
import app.rest.tracking.GeolocationUploadHelper;
import app.rest.tracking.SuperGlideApi;

import app.util.CrashReportingLogger;
import app.util.UploadManager;

public final class ServiceFactory implements Factory<RestClient> {
    private final Provider<SuperGlideApi> sessionProvider;

    private final Provider<Resources> resourcesProvider;

    private final Provider<UploadManager> preferencesProvider;

    private final Provider<SdkConfig> httpClientProvider;

    private final Provider<GeolocationUploadHelper> authProvider;

    private final Provider<AppConfig> storageProvider;

    /**
     * RestClient's nested RulesListener and RestCallback types are injected like any other
     * dependency, so their implementations are decided by whoever builds these providers.
     */
    private final Provider<RestClient.RulesListener> callbackProvider;

    private final Provider<RestClient.RestCallback> listenerProvider;

    private final Provider<FileStore> sinkProvider;

    private final Provider<CrashReportingLogger> apiProvider;

    private final Provider<ApiVersion> loggerProvider;

    /**
     * Only stores the providers; none is called here. Building the factory therefore creates no
     * dependencies, and a failing provider only fails once get() runs.
     */
    public ServiceFactory(Provider<SuperGlideApi> sessionProvider, Provider<Resources> resourcesProvider, Provider<UploadManager> preferencesProvider, Provider<SdkConfig> httpClientProvider, Provider<GeolocationUploadHelper> authProvider, Provider<AppConfig> storageProvider, Provider<RestClient.RulesListener> callbackProvider, Provider<RestClient.RestCallback> listenerProvider, Provider<FileStore> sinkProvider, Provider<CrashReportingLogger> apiProvider, Provider<ApiVersion> loggerProvider) {
        this.sessionProvider = sessionProvider;
        this.resourcesProvider = resourcesProvider;
        this.preferencesProvider = preferencesProvider;
        this.httpClientProvider = httpClientProvider;
        this.authProvider = authProvider;
        this.storageProvider = storageProvider;
        this.callbackProvider = callbackProvider;
        this.listenerProvider = listenerProvider;
        this.sinkProvider = sinkProvider;
        this.apiProvider = apiProvider;
        this.loggerProvider = loggerProvider;
    }

    /**
     * Static entry point used in place of the constructor, with the same argument order and the
     * same effect.
     */
    public static ServiceFactory create(Provider<SuperGlideApi> sessionProvider, Provider<Resources> resourcesProvider, Provider<UploadManager> preferencesProvider, Provider<SdkConfig> httpClientProvider, Provider<GeolocationUploadHelper> authProvider, Provider<AppConfig> storageProvider, Provider<RestClient.RulesListener> callbackProvider, Provider<RestClient.RestCallback> listenerProvider, Provider<FileStore> sinkProvider, Provider<CrashReportingLogger> apiProvider, Provider<ApiVersion> loggerProvider) {
        return new ServiceFactory(sessionProvider, resourcesProvider, preferencesProvider, httpClientProvider, authProvider, storageProvider, callbackProvider, listenerProvider, sinkProvider, apiProvider, loggerProvider);
    }

    /**
     * Arguments must keep RestClient's constructor order. The last stays a Provider so RestClient
     * decides when, or whether, to obtain an ApiVersion.
     */
    public static RestClient newInstance(SuperGlideApi sessionApi, Resources resources, UploadManager uploadManager, SdkConfig settings, GeolocationUploadHelper geolocationUploadHelper, AppConfig appConfig, RestClient.RulesListener rulesListener, RestClient.RestCallback restCallback, FileStore fileStore, CrashReportingLogger crashReportingLogger, Provider<ApiVersion> loggerProvider) {
        return new RestClient(sessionApi, resources, uploadManager, settings, geolocationUploadHelper, appConfig, rulesListener, restCallback, fileStore, crashReportingLogger, loggerProvider);
    }

    @Override
    public RestClient get() {
        // Each call resolves every provider afresh, so whether dependencies are shared or new
        // depends on each provider's own scope. The resolved values go in the exact order
        // newInstance expects, with loggerProvider passed as the Provider itself.
        return newInstance(this.sessionProvider.get(), this.resourcesProvider.get(), this.preferencesProvider.get(), this.httpClientProvider.get(), this.authProvider.get(), this.storageProvider.get(), this.callbackProvider.get(), this.listenerProvider.get(), this.sinkProvider.get(), this.apiProvider.get(), this.loggerProvider);
    }
}
