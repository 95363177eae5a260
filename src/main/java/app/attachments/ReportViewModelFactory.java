/*
 * Creates ReportViewModel instances for dependency injection in two stages. The constructor
 * arguments come from the first ten providers. Eight further providers then fill upload-related
 * members through UploadViewModel_MembersInjector. The providers are stored by the constructor or
 * by create and are read only inside get, so each get call reads them afresh and returns a new
 * view model. newInstance performs the construction stage alone.
 */
package app.attachments;

import android.app.Application;

import com.zennetec.mobilesky.repository.DocumentRepository;
import com.zennetec.mobilesky.utils.UrlLinkHandler;
import com.zennetec.sdk.analytics.AnalyticsTracker;
import com.zennetec.sdk.properties.DurationLabels;
import com.zennetec.mobilesky.ui.documents.templates.activitystream.UploadStatusStore;

import app.actions.AttachmentActionRouter;
import app.content.ChartReportViewModel;
import app.content.EmptyStateHandler;
import app.core2.OfflineModeManager;
import app.data2.SdkManager;
import app.offline3.AttachmentDownloader;
import dagger.internal.Factory;
import session.SessionSource;
import app.storage.FileStore;
import app.upload.AttachmentUploader;
import app.upload.UploadViewModel_MembersInjector;

import java.io.File;
import javax.inject.Provider;

/**
 * Dagger's Factory extends Provider, so get is the entry point for obtaining a ReportViewModel
 * from this class.
 */
public final class ReportViewModelFactory implements Factory<ReportViewModel> {

    private final Provider<Application> applicationProvider;

    private final Provider<DocumentRepository> repositoryProvider;

    /**
     * Two providers have the type SdkManager: this one feeds the constructor, while userProvider
     * feeds the task scheduler member.
     */
    private final Provider<SdkManager> sessionProvider;

    /**
     * Same type as localeProvider: this one is the constructor's OfflineModeManager, and
     * localeProvider becomes the network monitor.
     */
    private final Provider<OfflineModeManager> settingsProvider;

    private final Provider<UrlLinkHandler> mobileProvider;

    private final Provider<AnalyticsTracker> analyticsProvider;

    private final Provider<DurationLabels> propertiesProvider;

    /**
     * Supplies the ChartReportViewModel passed as the constructor's report argument.
     */
    private final Provider<ChartReportViewModel> deviceProvider;

    private final Provider<EmptyStateHandler> reportProvider;

    /**
     * Supplies the SessionSource, the constructor's last argument.
     */
    private final Provider<SessionSource> billingProvider;

    private final Provider<AttachmentDownloader> cacheProvider;

    private final Provider<File> fileProvider;

    private final Provider<AttachmentActionRouter> eventProvider;

    private final Provider<FileStore> navigatorProvider;

    private final Provider<AttachmentUploader> templateProvider;

    private final Provider<OfflineModeManager> localeProvider;

    private final Provider<UploadStatusStore> activityStreamProvider;

    private final Provider<SdkManager> userProvider;

    /**
     * Stores the providers without calling them. The argument order must match create and the
     * field list, and because two pairs of arguments share a type, swapping either pair still
     * compiles.
     */
    public ReportViewModelFactory(Provider<Application> applicationProvider,
            Provider<DocumentRepository> repositoryProvider,
            Provider<SdkManager> sessionProvider,
            Provider<OfflineModeManager> settingsProvider, Provider<UrlLinkHandler> mobileProvider,
            Provider<AnalyticsTracker> analyticsProvider,
            Provider<DurationLabels> propertiesProvider,
            Provider<ChartReportViewModel> deviceProvider,
            Provider<EmptyStateHandler> reportProvider,
            Provider<SessionSource> billingProvider,
            Provider<AttachmentDownloader> cacheProvider,
            Provider<File> fileProvider,
            Provider<AttachmentActionRouter> eventProvider,
            Provider<FileStore> navigatorProvider,
            Provider<AttachmentUploader> templateProvider,
            Provider<OfflineModeManager> localeProvider,
            Provider<UploadStatusStore> activityStreamProvider,
            Provider<SdkManager> userProvider) {
        this.applicationProvider = applicationProvider;
        this.repositoryProvider = repositoryProvider;
        this.sessionProvider = sessionProvider;
        this.settingsProvider = settingsProvider;
        this.mobileProvider = mobileProvider;
        this.analyticsProvider = analyticsProvider;
        this.propertiesProvider = propertiesProvider;
        this.deviceProvider = deviceProvider;
        this.reportProvider = reportProvider;
        this.billingProvider = billingProvider;
        this.cacheProvider = cacheProvider;
        this.fileProvider = fileProvider;
        this.eventProvider = eventProvider;
        this.navigatorProvider = navigatorProvider;
        this.templateProvider = templateProvider;
        this.localeProvider = localeProvider;
        this.activityStreamProvider = activityStreamProvider;
        this.userProvider = userProvider;
    }

    @Override
    public ReportViewModel get() {
        // The analytics, properties and report fields are passed on as the Provider objects
        // themselves, without calling get(). The other constructor arguments are passed as get()
        // results.
        ReportViewModel instance = newInstance(
                applicationProvider.get(),
                repositoryProvider.get(), sessionProvider.get(), settingsProvider.get(),
                mobileProvider.get(), analyticsProvider,
                propertiesProvider,
                deviceProvider.get(),
                reportProvider, billingProvider.get());
        // Member injection runs after the constructor returns, so neither ReportViewModel's
        // constructor nor its superclass constructor can see these eight values. The names differ
        // from the fields: cacheProvider gives the downloader, fileProvider the attachment file,
        // eventProvider the storage, navigatorProvider the encryptor, templateProvider the upload
        // service, localeProvider the network monitor, activityStreamProvider the upload state
        // store and userProvider the task scheduler.
        UploadViewModel_MembersInjector.injectDownloader(instance, cacheProvider.get());
        UploadViewModel_MembersInjector.injectAttachmentFile(instance, fileProvider.get());
        UploadViewModel_MembersInjector.injectStorage(instance, eventProvider.get());
        UploadViewModel_MembersInjector.injectEncryptor(instance, navigatorProvider.get());
        UploadViewModel_MembersInjector.injectUploadService(instance, templateProvider.get());
        UploadViewModel_MembersInjector.injectNetworkMonitor(instance, localeProvider.get());
        UploadViewModel_MembersInjector.injectUploadStateStore(instance, activityStreamProvider.get());
        UploadViewModel_MembersInjector.injectTaskScheduler(instance, userProvider.get());
        return instance;
    }

    /**
     * Equivalent to the constructor; it forwards the arguments in the same order.
     */
    public static ReportViewModelFactory create(Provider<Application> applicationProvider,
            Provider<DocumentRepository> repositoryProvider,
            Provider<SdkManager> sessionProvider,
            Provider<OfflineModeManager> settingsProvider, Provider<UrlLinkHandler> mobileProvider,
            Provider<AnalyticsTracker> analyticsProvider,
            Provider<DurationLabels> propertiesProvider,
            Provider<ChartReportViewModel> deviceProvider,
            Provider<EmptyStateHandler> reportProvider,
            Provider<SessionSource> billingProvider,
            Provider<AttachmentDownloader> cacheProvider,
            Provider<File> fileProvider,
            Provider<AttachmentActionRouter> eventProvider,
            Provider<FileStore> navigatorProvider,
            Provider<AttachmentUploader> templateProvider,
            Provider<OfflineModeManager> localeProvider,
            Provider<UploadStatusStore> activityStreamProvider,
            Provider<SdkManager> userProvider) {
        return new ReportViewModelFactory(applicationProvider,
                repositoryProvider, sessionProvider, settingsProvider, mobileProvider,
                analyticsProvider, propertiesProvider,
                deviceProvider,
                reportProvider, billingProvider, cacheProvider, fileProvider, eventProvider, navigatorProvider, templateProvider, localeProvider, activityStreamProvider, userProvider);
    }

    /**
     * Builds the view model through its package-private constructor with no member injection, so
     * the eight upload members stay unset unless the caller injects them.
     */
    public static ReportViewModel newInstance(Application app, DocumentRepository repo,
            SdkManager context, OfflineModeManager reachability, UrlLinkHandler mobile,
            Provider<AnalyticsTracker> analytics,
            Provider<DurationLabels> properties, ChartReportViewModel report,
            Provider<EmptyStateHandler> reportProvider, SessionSource session) {
        return new ReportViewModel(app, repo, context, reachability, mobile, analytics, properties, report, reportProvider, session);
    }
}
