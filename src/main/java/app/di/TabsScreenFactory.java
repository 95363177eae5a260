package app.di;

import android.app.Application;
import android.content.res.Resources;

import com.google.gson.Gson;
import com.zennetec.mobilesky.ui.documents.templates.activitystream.UploadStatusStore;
import com.zennetec.mobilesky.utils.DocumentFactory;
import com.zennetec.sdk.analytics.AppseeAnalyticsTracker;
import com.zennetec.sdk.offline.OutboxManager;

import app.actions.AttachmentActionRouter;
import app.content.ParameterAttachments;
import app.content.ParameterDocumentViewModel;
import app.content.ParameterUiRulesViewModel;
import app.content.ReferenceListViewModel;
import app.core2.OfflineModeManager;
import app.data2.ReleaseFamily;
import app.data2.ServiceNowManager;
import app.download.AttachmentDownloader;
import app.storage.FileStore;
import app.upload.AttachmentUploader;
import app.upload.UploadViewModel_MembersInjector;

import referencelist.paging.MapListItem;

import java.io.File;
import java.util.Calendar;

/**
 * Builds a ParameterViewModel in two stages. The first eighteen inputs go to the constructor. The
 * last eight are then written by UploadViewModel_MembersInjector. Field names do not follow their
 * types, for example connectivityProvider yields a DocumentFactory.
 */
public final class TabsScreenFactory implements mn.e<ParameterViewModel> {
    private final yo.a<Application> appProvider;
    private final yo.a<ReferenceListViewModel> configProvider;
    private final yo.a<ParameterDocumentViewModel> sessionProvider;
    private final yo.a<ParameterUiRulesViewModel> dataStoreProvider;
    private final yo.a<ParameterAttachments> preferencesProvider;
    /**
     * This input and calendarProvider, trackerProvider, analyticsProvider and offlineStoreProvider
     * reach ParameterViewModel as yo.a wrappers, not resolved values.
     */
    private final yo.a<Boolean> isTabletProvider;
    private final yo.a<DocumentFactory> connectivityProvider;
    private final yo.a<Calendar> calendarProvider;
    private final yo.a<MapListItem> resourceLoaderProvider;
    private final yo.a<ParameterValidationLiveData> screenModelProvider;
    private final yo.a<Resources> resourcesProvider;
    private final yo.a<GeolocationSettings> screenFactoryProvider;
    private final yo.a<ReleaseFamily> trackerProvider;
    private final yo.a<AppseeAnalyticsTracker> analyticsProvider;
    private final yo.a<OutboxManager> offlineStoreProvider;
    private final yo.a<Gson> gsonProvider;
    /**
     * Two OfflineModeManager inputs exist. httpClientProvider feeds the constructor and
     * retryClientProvider the injected field.
     */
    private final yo.a<OfflineModeManager> httpClientProvider;
    /**
     * Two ServiceNowManager inputs exist. repositoryProvider feeds the constructor and
     * secondaryRepositoryProvider the injected field.
     */
    private final yo.a<ServiceNowManager> repositoryProvider;
    private final yo.a<AttachmentDownloader> settingsProvider;
    private final yo.a<File> fileProvider;
    private final yo.a<AttachmentActionRouter> eventBusProvider;
    private final yo.a<FileStore> eventLoggerProvider;
    private final yo.a<AttachmentUploader> routerProvider;
    private final yo.a<OfflineModeManager> retryClientProvider;
    private final yo.a<UploadStatusStore> templateProvider;
    private final yo.a<ServiceNowManager> secondaryRepositoryProvider;

    /**
     * Parameter order must match create and the injection modules. Several parameters share a type
     * (OfflineModeManager twice, ServiceNowManager twice), so a swap still compiles but wires the
     * wrong instance.
     */
    public TabsScreenFactory(
            yo.a<Application> appProvider,
            yo.a<ReferenceListViewModel> configProvider,
            yo.a<ParameterDocumentViewModel> sessionProvider,
            yo.a<ParameterUiRulesViewModel> dataStoreProvider,
            yo.a<ParameterAttachments> preferencesProvider,
            yo.a<Boolean> isTabletProvider,
            yo.a<DocumentFactory> connectivityProvider,
            yo.a<Calendar> calendarProvider,
            yo.a<MapListItem> resourceLoaderProvider,
            yo.a<ParameterValidationLiveData> screenModelProvider,
            yo.a<Resources> resourcesProvider,
            yo.a<GeolocationSettings> screenFactoryProvider,
            yo.a<ReleaseFamily> trackerProvider,
            yo.a<AppseeAnalyticsTracker> analyticsProvider,
            yo.a<OutboxManager> offlineStoreProvider,
            yo.a<Gson> gsonProvider,
            yo.a<OfflineModeManager> httpClientProvider,
            yo.a<ServiceNowManager> repositoryProvider,
            yo.a<AttachmentDownloader> settingsProvider,
            yo.a<File> fileProvider,
            yo.a<AttachmentActionRouter> eventBusProvider,
            yo.a<FileStore> eventLoggerProvider,
            yo.a<AttachmentUploader> routerProvider,
            yo.a<OfflineModeManager> retryClientProvider,
            yo.a<UploadStatusStore> templateProvider,
            yo.a<ServiceNowManager> secondaryRepositoryProvider) {
        this.appProvider = appProvider;
        this.configProvider = configProvider;
        this.sessionProvider = sessionProvider;
        this.dataStoreProvider = dataStoreProvider;
        this.preferencesProvider = preferencesProvider;
        this.isTabletProvider = isTabletProvider;
        this.connectivityProvider = connectivityProvider;
        this.calendarProvider = calendarProvider;
        this.resourceLoaderProvider = resourceLoaderProvider;
        this.screenModelProvider = screenModelProvider;
        this.resourcesProvider = resourcesProvider;
        this.screenFactoryProvider = screenFactoryProvider;
        this.trackerProvider = trackerProvider;
        this.analyticsProvider = analyticsProvider;
        this.offlineStoreProvider = offlineStoreProvider;
        this.gsonProvider = gsonProvider;
        this.httpClientProvider = httpClientProvider;
        this.repositoryProvider = repositoryProvider;
        this.settingsProvider = settingsProvider;
        this.fileProvider = fileProvider;
        this.eventBusProvider = eventBusProvider;
        this.eventLoggerProvider = eventLoggerProvider;
        this.routerProvider = routerProvider;
        this.retryClientProvider = retryClientProvider;
        this.templateProvider = templateProvider;
        this.secondaryRepositoryProvider = secondaryRepositoryProvider;
    }

    @Override
    public ParameterViewModel get() {
        // A new view model is built on every call. Unlike the others, the five wrapper inputs are
        // passed without calling get().
        ParameterViewModel instance = newInstance(
                appProvider.get(),
                configProvider.get(),
                sessionProvider.get(),
                dataStoreProvider.get(),
                preferencesProvider.get(),
                isTabletProvider,
                connectivityProvider.get(),
                calendarProvider,
                resourceLoaderProvider.get(),
                screenModelProvider.get(),
                resourcesProvider.get(),
                screenFactoryProvider.get(),
                trackerProvider,
                analyticsProvider,
                offlineStoreProvider,
                gsonProvider.get(),
                httpClientProvider.get(),
                repositoryProvider.get());
        // These eight fields are written only after the constructor returns. Code running inside
        // the ParameterViewModel constructor sees them unset.
        UploadViewModel_MembersInjector.injectSettings(instance, settingsProvider.get());
        UploadViewModel_MembersInjector.injectFile(instance, fileProvider.get());
        UploadViewModel_MembersInjector.injectEventBus(instance, eventBusProvider.get());
        UploadViewModel_MembersInjector.injectEventLogger(instance, eventLoggerProvider.get());
        UploadViewModel_MembersInjector.injectRouter(instance, routerProvider.get());
        UploadViewModel_MembersInjector.injectRetryClient(instance, retryClientProvider.get());
        UploadViewModel_MembersInjector.injectTemplate(instance, templateProvider.get());
        UploadViewModel_MembersInjector.injectSecondaryRepository(instance, secondaryRepositoryProvider.get());
        // Returned only after all eight injections, so callers always get a fully populated
        // instance.
        return instance;
    }

    /**
     * Same arguments in the same order as the constructor. A same-typed swap here is not caught by
     * the compiler.
     */
    public static TabsScreenFactory create(
            yo.a<Application> appProvider,
            yo.a<ReferenceListViewModel> configProvider,
            yo.a<ParameterDocumentViewModel> sessionProvider,
            yo.a<ParameterUiRulesViewModel> dataStoreProvider,
            yo.a<ParameterAttachments> preferencesProvider,
            yo.a<Boolean> isTabletProvider,
            yo.a<DocumentFactory> connectivityProvider,
            yo.a<Calendar> calendarProvider,
            yo.a<MapListItem> resourceLoaderProvider,
            yo.a<ParameterValidationLiveData> screenModelProvider,
            yo.a<Resources> resourcesProvider,
            yo.a<GeolocationSettings> screenFactoryProvider,
            yo.a<ReleaseFamily> trackerProvider,
            yo.a<AppseeAnalyticsTracker> analyticsProvider,
            yo.a<OutboxManager> offlineStoreProvider,
            yo.a<Gson> gsonProvider,
            yo.a<OfflineModeManager> httpClientProvider,
            yo.a<ServiceNowManager> repositoryProvider,
            yo.a<AttachmentDownloader> settingsProvider,
            yo.a<File> fileProvider,
            yo.a<AttachmentActionRouter> eventBusProvider,
            yo.a<FileStore> eventLoggerProvider,
            yo.a<AttachmentUploader> routerProvider,
            yo.a<OfflineModeManager> retryClientProvider,
            yo.a<UploadStatusStore> templateProvider,
            yo.a<ServiceNowManager> secondaryRepositoryProvider) {
        return new TabsScreenFactory(
                appProvider,
                configProvider,
                sessionProvider,
                dataStoreProvider,
                preferencesProvider,
                isTabletProvider,
                connectivityProvider,
                calendarProvider,
                resourceLoaderProvider,
                screenModelProvider,
                resourcesProvider,
                screenFactoryProvider,
                trackerProvider,
                analyticsProvider,
                offlineStoreProvider,
                gsonProvider,
                httpClientProvider,
                repositoryProvider,
                settingsProvider,
                fileProvider,
                eventBusProvider,
                eventLoggerProvider,
                routerProvider,
                retryClientProvider,
                templateProvider,
                secondaryRepositoryProvider);
    }

    /**
     * Covers only the constructor stage. An instance made here directly lacks the eight injected
     * fields that get() adds.
     */
    public static ParameterViewModel newInstance(
            Application app,
            ReferenceListViewModel config,
            ParameterDocumentViewModel session,
            ParameterUiRulesViewModel dataStore,
            ParameterAttachments preferences,
            yo.a<Boolean> isTabletProvider,
            DocumentFactory connectivity,
            yo.a<Calendar> calendarProvider,
            MapListItem resourceLoader,
            ParameterValidationLiveData screenModel,
            Resources resources,
            GeolocationSettings screenFactory,
            yo.a<ReleaseFamily> trackerProvider,
            yo.a<AppseeAnalyticsTracker> analyticsProvider,
            yo.a<OutboxManager> offlineStoreProvider,
            Gson gson,
            OfflineModeManager httpClient,
            ServiceNowManager repository) {
        // Positional pass-through: the order must match the ParameterViewModel constructor
        // exactly.
        return new ParameterViewModel(
                app,
                config,
                session,
                dataStore,
                preferences,
                isTabletProvider,
                connectivity,
                calendarProvider,
                resourceLoader,
                screenModel,
                resources,
                screenFactory,
                trackerProvider,
                analyticsProvider,
                offlineStoreProvider,
                gson,
                httpClient,
                repository);
    }
}
