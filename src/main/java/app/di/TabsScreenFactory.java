/*
 * Dagger factory that assembles a ParameterViewModel in two phases on each get() call. First it
 * resolves thirteen providers and hands them to the ParameterViewModel constructor through
 * newInstance, together with five providers left unresolved. Then it resolves eight more providers
 * and writes them into the new instance through the static setters of
 * UploadViewModel_MembersInjector. The factory keeps no state besides its twenty-six providers, so
 * each get() returns a separate view model.
 */
package app.di;

import android.app.Application;
import android.content.res.Resources;

import com.google.gson.Gson;
import com.zennetec.mobilesky.ui.documents.templates.activitystream.UploadStatusStore;
import com.zennetec.mobilesky.utils.DocumentFactory;
import com.zennetec.sdk.analytics.AnalyticsTracker;
import com.zennetec.sdk.offline.OutboxManager;

import app.actions.AttachmentActionRouter;
import app.content.ParameterAttachments;
import app.content.ParameterDocumentViewModel;
import app.content.ParameterUiRulesViewModel;
import app.content.ReferenceListViewModel;
import app.core2.OfflineModeManager;
import app.data2.ReleaseFamily;
import app.data2.SdkManager;
import app.offline3.AttachmentDownloader;
import app.storage.FileStore;
import app.upload.AttachmentUploader;
import app.upload.UploadViewModel_MembersInjector;

import referencelist.paging.ParameterDocumentLocationPermissionHelper;

import java.io.File;
import java.util.Calendar;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * The eight upload setters receive a ParameterViewModel, so their parameter type must be
 * ParameterViewModel or a supertype of it.
 */
public final class TabsScreenFactory implements Factory<ParameterViewModel> {
    private final Provider<Application> appProvider;
    private final Provider<ReferenceListViewModel> configProvider;
    private final Provider<ParameterDocumentViewModel> sessionProvider;
    private final Provider<ParameterUiRulesViewModel> dataStoreProvider;
    private final Provider<ParameterAttachments> preferencesProvider;
    /**
     * This input and calendarProvider, trackerProvider, analyticsProvider and offlineStoreProvider
     * reach ParameterViewModel as Provider wrappers, not resolved values.
     */
    private final Provider<Boolean> isTabletProvider;
    private final Provider<DocumentFactory> connectivityProvider;
    private final Provider<Calendar> calendarProvider;
    private final Provider<ParameterDocumentLocationPermissionHelper> resourceLoaderProvider;
    /**
     * Same type that ScreenModelFactory produces. It is resolved once per view model and passed as
     * the screenModel argument.
     */
    private final Provider<ParameterValidationLiveData> screenModelProvider;
    private final Provider<Resources> resourcesProvider;
    /**
     * Supplies a ParameterPerformanceTracer, the type ScreenViewModelFactory builds. The result is
     * passed as the screenFactory argument.
     */
    private final Provider<ParameterPerformanceTracer> screenFactoryProvider;
    private final Provider<ReleaseFamily> trackerProvider;
    private final Provider<AnalyticsTracker> analyticsProvider;
    private final Provider<OutboxManager> offlineStoreProvider;
    private final Provider<Gson> gsonProvider;
    /**
     * First of two OfflineModeManager inputs. It is resolved into the constructor's httpClient
     * argument, while retryClientProvider supplies the field injection.
     */
    private final Provider<OfflineModeManager> httpClientProvider;
    /**
     * Two SdkManager inputs exist. repositoryProvider feeds the constructor and
     * secondaryRepositoryProvider the injected field.
     */
    private final Provider<SdkManager> repositoryProvider;
    /**
     * This provider and the seven after it are used only after construction, for the
     * UploadViewModel_MembersInjector setters. None reaches the constructor.
     */
    private final Provider<AttachmentDownloader> settingsProvider;
    private final Provider<File> fileProvider;
    private final Provider<AttachmentActionRouter> eventBusProvider;
    private final Provider<FileStore> eventLoggerProvider;
    private final Provider<AttachmentUploader> routerProvider;
    /**
     * Second OfflineModeManager input, passed to injectNetworkMonitor. It is a separate provider
     * from httpClientProvider and is resolved separately.
     */
    private final Provider<OfflineModeManager> retryClientProvider;
    private final Provider<UploadStatusStore> templateProvider;
    private final Provider<SdkManager> secondaryRepositoryProvider;

    /**
     * Parameter order must match create and the injection modules. Several parameters share a type
     * (OfflineModeManager twice, SdkManager twice), so a swap still compiles but wires the
     * wrong instance.
     */
    public TabsScreenFactory(
            Provider<Application> appProvider,
            Provider<ReferenceListViewModel> configProvider,
            Provider<ParameterDocumentViewModel> sessionProvider,
            Provider<ParameterUiRulesViewModel> dataStoreProvider,
            Provider<ParameterAttachments> preferencesProvider,
            Provider<Boolean> isTabletProvider,
            Provider<DocumentFactory> connectivityProvider,
            Provider<Calendar> calendarProvider,
            Provider<ParameterDocumentLocationPermissionHelper> resourceLoaderProvider,
            Provider<ParameterValidationLiveData> screenModelProvider,
            Provider<Resources> resourcesProvider,
            Provider<ParameterPerformanceTracer> screenFactoryProvider,
            Provider<ReleaseFamily> trackerProvider,
            Provider<AnalyticsTracker> analyticsProvider,
            Provider<OutboxManager> offlineStoreProvider,
            Provider<Gson> gsonProvider,
            Provider<OfflineModeManager> httpClientProvider,
            Provider<SdkManager> repositoryProvider,
            Provider<AttachmentDownloader> settingsProvider,
            Provider<File> fileProvider,
            Provider<AttachmentActionRouter> eventBusProvider,
            Provider<FileStore> eventLoggerProvider,
            Provider<AttachmentUploader> routerProvider,
            Provider<OfflineModeManager> retryClientProvider,
            Provider<UploadStatusStore> templateProvider,
            Provider<SdkManager> secondaryRepositoryProvider) {
        // Stores each provider unchanged and resolves nothing. A failing binding therefore
        // surfaces only when get() runs, not when the factory is created.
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
        // Java evaluates the arguments left to right, so the providers are resolved in field
        // order. An exception from any of them aborts before a view model exists.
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
        // Field injection runs only after the constructor returns, so these eight values are still
        // unset while the constructor and anything it calls run. An exception in one of these
        // calls leaves a partly injected instance that is never returned.
        UploadViewModel_MembersInjector.injectDownloader(instance, settingsProvider.get());
        UploadViewModel_MembersInjector.injectAttachmentFile(instance, fileProvider.get());
        // injectStorage receives the AttachmentActionRouter from eventBusProvider. The next call,
        // injectEncryptor, receives the FileStore from eventLoggerProvider.
        UploadViewModel_MembersInjector.injectStorage(instance, eventBusProvider.get());
        UploadViewModel_MembersInjector.injectEncryptor(instance, eventLoggerProvider.get());
        UploadViewModel_MembersInjector.injectUploadService(instance, routerProvider.get());
        // Receives the OfflineModeManager from retryClientProvider, separate from the httpClient
        // value given to the constructor above.
        UploadViewModel_MembersInjector.injectNetworkMonitor(instance, retryClientProvider.get());
        UploadViewModel_MembersInjector.injectUploadStateStore(instance, templateProvider.get());
        // Resolved independently of repositoryProvider. Constructor and field each get whatever
        // instance their own provider yields at this moment.
        UploadViewModel_MembersInjector.injectTaskScheduler(instance, secondaryRepositoryProvider.get());
        return instance;
    }

    /**
     * Static entry point with the same twenty-six parameters in the same order as the constructor.
     * It resolves nothing.
     */
    public static TabsScreenFactory create(
            Provider<Application> appProvider,
            Provider<ReferenceListViewModel> configProvider,
            Provider<ParameterDocumentViewModel> sessionProvider,
            Provider<ParameterUiRulesViewModel> dataStoreProvider,
            Provider<ParameterAttachments> preferencesProvider,
            Provider<Boolean> isTabletProvider,
            Provider<DocumentFactory> connectivityProvider,
            Provider<Calendar> calendarProvider,
            Provider<ParameterDocumentLocationPermissionHelper> resourceLoaderProvider,
            Provider<ParameterValidationLiveData> screenModelProvider,
            Provider<Resources> resourcesProvider,
            Provider<ParameterPerformanceTracer> screenFactoryProvider,
            Provider<ReleaseFamily> trackerProvider,
            Provider<AnalyticsTracker> analyticsProvider,
            Provider<OutboxManager> offlineStoreProvider,
            Provider<Gson> gsonProvider,
            Provider<OfflineModeManager> httpClientProvider,
            Provider<SdkManager> repositoryProvider,
            Provider<AttachmentDownloader> settingsProvider,
            Provider<File> fileProvider,
            Provider<AttachmentActionRouter> eventBusProvider,
            Provider<FileStore> eventLoggerProvider,
            Provider<AttachmentUploader> routerProvider,
            Provider<OfflineModeManager> retryClientProvider,
            Provider<UploadStatusStore> templateProvider,
            Provider<SdkManager> secondaryRepositoryProvider) {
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
     * Calls the constructor only, so a view model built through here alone has none of the eight
     * upload fields set. Those setters run only in get(). Five parameters stay Provider types, so
     * callers pass wrappers for the isTablet, calendar, tracker, analytics and offline store
     * inputs.
     */
    public static ParameterViewModel newInstance(
            Application app,
            ReferenceListViewModel config,
            ParameterDocumentViewModel session,
            ParameterUiRulesViewModel dataStore,
            ParameterAttachments preferences,
            Provider<Boolean> isTabletProvider,
            DocumentFactory connectivity,
            Provider<Calendar> calendarProvider,
            ParameterDocumentLocationPermissionHelper resourceLoader,
            ParameterValidationLiveData screenModel,
            Resources resources,
            ParameterPerformanceTracer screenFactory,
            Provider<ReleaseFamily> trackerProvider,
            Provider<AnalyticsTracker> analyticsProvider,
            Provider<OutboxManager> offlineStoreProvider,
            Gson gson,
            OfflineModeManager httpClient,
            SdkManager repository) {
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
