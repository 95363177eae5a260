package app.attachments;

import android.app.Application;

import com.zennetec.mobilesky.repository.DocumentRepository;
import com.zennetec.mobilesky.utils.UrlLinkHandler;
import com.zennetec.sdk.analytics.AppseeAnalyticsTracker;
import com.zennetec.sdk.properties.DurationLabels;
import com.zennetec.mobilesky.ui.documents.templates.activitystream.UploadStatusStore;

import app.actions.AttachmentActionRouter;
import app.content.ChartReportViewModel;
import app.content.EmptyStateHandler;
import app.core2.OfflineModeManager;
import app.data2.ServiceNowManager;
import download.AttachmentDownloader;
import mn.e;
import session.SessionSource;
import app.storage.FileStore;
import app.upload.AttachmentUploader;
import app.upload.UploadViewModel_MembersInjector;

import java.io.File;

/**
 * Builds a ReportViewModel in two stages. First it calls the constructor through newInstance, then
 * it sets members through UploadViewModel_MembersInjector. Each call to get() returns a new
 * instance.
 */
public final class ReportViewModelFactory implements e<ReportViewModel> {

    private final yo.a<Application> applicationProvider;

    private final yo.a<DocumentRepository> repositoryProvider;

    private final yo.a<ServiceNowManager> sessionProvider;

    private final yo.a<OfflineModeManager> settingsProvider;

    private final yo.a<UrlLinkHandler> mobileProvider;

    private final yo.a<AppseeAnalyticsTracker> analyticsProvider;

    private final yo.a<DurationLabels> propertiesProvider;

    private final yo.a<ChartReportViewModel> deviceProvider;

    private final yo.a<EmptyStateHandler> reportProvider;

    private final yo.a<SessionSource> billingProvider;

    private final yo.a<AttachmentDownloader> cacheProvider;

    private final yo.a<File> fileProvider;

    private final yo.a<AttachmentActionRouter> eventProvider;

    private final yo.a<FileStore> navigatorProvider;

    private final yo.a<AttachmentUploader> templateProvider;

    private final yo.a<OfflineModeManager> localeProvider;

    private final yo.a<UploadStatusStore> activityStreamProvider;

    private final yo.a<ServiceNowManager> userProvider;

    /**
     * Parameter order matters more than usual here. ServiceNowManager and OfflineModeManager each
     * appear twice, so swapping two arguments of the same type still compiles but wires the wrong
     * source.
     */
    public ReportViewModelFactory(yo.a<Application> applicationProvider,
            yo.a<DocumentRepository> repositoryProvider,
            yo.a<ServiceNowManager> sessionProvider,
            yo.a<OfflineModeManager> settingsProvider, yo.a<UrlLinkHandler> mobileProvider,
            yo.a<AppseeAnalyticsTracker> analyticsProvider,
            yo.a<DurationLabels> propertiesProvider,
            yo.a<ChartReportViewModel> deviceProvider,
            yo.a<EmptyStateHandler> reportProvider,
            yo.a<SessionSource> billingProvider,
            yo.a<AttachmentDownloader> cacheProvider,
            yo.a<File> fileProvider,
            yo.a<AttachmentActionRouter> eventProvider,
            yo.a<FileStore> navigatorProvider,
            yo.a<AttachmentUploader> templateProvider,
            yo.a<OfflineModeManager> localeProvider,
            yo.a<UploadStatusStore> activityStreamProvider,
            yo.a<ServiceNowManager> userProvider) {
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
        // The analytics, properties and report fields are passed on as the yo.a objects
        // themselves, without calling get(). The other constructor arguments are passed as get()
        // results.
        ReportViewModel instance = newInstance(
                applicationProvider.get(),
                repositoryProvider.get(), sessionProvider.get(), settingsProvider.get(),
                mobileProvider.get(), analyticsProvider,
                propertiesProvider,
                deviceProvider.get(),
                reportProvider, billingProvider.get());
        // Member injection runs only after the constructor returns, so nothing in
        // ReportViewModel's constructor can use these eight values. The constructor gets its
        // ServiceNowManager and OfflineModeManager from sessionProvider and settingsProvider. The
        // injected ones come from userProvider and localeProvider, which are separate fields, so
        // they may be different objects.
        UploadViewModel_MembersInjector.injectAttachmentDownloader(instance, cacheProvider.get());
        UploadViewModel_MembersInjector.injectFile(instance, fileProvider.get());
        UploadViewModel_MembersInjector.injectActionRouter(instance, eventProvider.get());
        UploadViewModel_MembersInjector.injectFileStore(instance, navigatorProvider.get());
        UploadViewModel_MembersInjector.injectAttachmentUploader(instance, templateProvider.get());
        UploadViewModel_MembersInjector.injectOfflineModeManager(instance, localeProvider.get());
        UploadViewModel_MembersInjector.injectUploadStatusStore(instance, activityStreamProvider.get());
        UploadViewModel_MembersInjector.injectServiceNowManager(instance, userProvider.get());
        return instance;
    }

    /**
     * Static counterpart of the constructor. Its argument list must stay in the same order as the
     * constructor's, because the call below passes the arguments by position.
     */
    public static ReportViewModelFactory create(yo.a<Application> applicationProvider,
            yo.a<DocumentRepository> repositoryProvider,
            yo.a<ServiceNowManager> sessionProvider,
            yo.a<OfflineModeManager> settingsProvider, yo.a<UrlLinkHandler> mobileProvider,
            yo.a<AppseeAnalyticsTracker> analyticsProvider,
            yo.a<DurationLabels> propertiesProvider,
            yo.a<ChartReportViewModel> deviceProvider,
            yo.a<EmptyStateHandler> reportProvider,
            yo.a<SessionSource> billingProvider,
            yo.a<AttachmentDownloader> cacheProvider,
            yo.a<File> fileProvider,
            yo.a<AttachmentActionRouter> eventProvider,
            yo.a<FileStore> navigatorProvider,
            yo.a<AttachmentUploader> templateProvider,
            yo.a<OfflineModeManager> localeProvider,
            yo.a<UploadStatusStore> activityStreamProvider,
            yo.a<ServiceNowManager> userProvider) {
        return new ReportViewModelFactory(applicationProvider,
                repositoryProvider, sessionProvider, settingsProvider, mobileProvider,
                analyticsProvider, propertiesProvider,
                deviceProvider,
                reportProvider, billingProvider, cacheProvider, fileProvider, eventProvider, navigatorProvider, templateProvider, localeProvider, activityStreamProvider, userProvider);
    }

    /**
     * Builds the view model from resolved values only. None of the injected members are set here;
     * callers that need them must run the injector calls themselves, as get() does.
     */
    public static ReportViewModel newInstance(Application app, DocumentRepository repo,
            ServiceNowManager context, OfflineModeManager reachability, UrlLinkHandler mobile,
            yo.a<AppseeAnalyticsTracker> analytics,
            yo.a<DurationLabels> properties, ChartReportViewModel report,
            yo.a<EmptyStateHandler> reportProvider, SessionSource session) {
        return new ReportViewModel(app, repo, context, reachability, mobile, analytics, properties, report, reportProvider, session);
    }
}
