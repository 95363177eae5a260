/*
 * Builds AlpViewModel instances in two stages. get() resolves most providers and constructs the
 * view model through newInstance, then writes eight more dependencies into it with the static
 * UploadViewModel_MembersInjector methods. The constructor and create() only store the
 * twenty-three providers, so nothing is resolved until get() runs. Two providers each supply
 * OfflineModeManager and SdkManager: one of each feeds the constructor, and the other feeds the
 * later field injection.
 */
package app.actions2;

import com.zennetec.mobilesky.SkyNowApp;
import com.zennetec.mobilesky.repository.AlpRepository;
import com.zennetec.mobilesky.repository.DocumentRepository;
import com.zennetec.mobilesky.repository.UserClientRepository;
import com.zennetec.mobilesky.ui.documents.templates.activitystream.UploadStatusStore;
import com.zennetec.mobilesky.utils.AppPreferences;
import com.zennetec.mobilesky.utils.IntentFactory;
import com.zennetec.sdk.analytics.AnalyticsTracker;
import com.zennetec.sdk.analytics.EventTracker;
import com.zennetec.sdk.properties.DurationLabels;
import com.zennetec.sdk.properties.UserRepository;

import app.actions.AttachmentActionRouter;
import app.offline3.AttachmentDownloader;
import app.core2.OfflineModeManager;
import app.data2.ReleaseFamily;
import app.data2.SdkManager;
import app.storage.FileStore;
import app.theme.ThemeColors2;
import app.upload.AttachmentUploader;
import app.upload.UploadViewModel_MembersInjector;

import session.SessionSource;

import java.io.File;
import dagger.internal.Factory;
import javax.inject.Provider;

/** Factory for {@link AlpViewModel}. */
public final class RepositoryBackedFactory implements Factory<AlpViewModel> {
  private final Provider<SkyNowApp> applicationProvider;

  private final Provider<AlpRepository> alpRepositoryProvider;

  private final Provider<UserClientRepository> repositoryProvider;

  /**
   * Handed on unresolved, like settingsProvider and analyticsProvider.
   */
  private final Provider<UserRepository> userPreferencesProvider;

  private final Provider<DocumentRepository> documentRepositoryProvider;

  /**
   * Resolved for the constructor; sessionManagerProvider2 supplies the OfflineModeManager that is
   * injected later.
   */
  private final Provider<OfflineModeManager> sessionManagerProvider;

  private final Provider<DurationLabels> settingsProvider;

  private final Provider<ThemeColors2> dispatcherProvider;

  private final Provider<AppPreferences> preferencesProvider;

  private final Provider<IntentFactory> intentFactoryProvider;

  private final Provider<AnalyticsTracker> analyticsProvider;

  private final Provider<EventTracker> analyticsTrackerProvider;

  private final Provider<ReleaseFamily> featureFlagsProvider;

  private final Provider<SessionSource> networkMonitorProvider;

  /**
   * Supplies the constructor's SdkManager; viewModelProvider2 supplies the one passed to
   * injectTaskScheduler.
   */
  private final Provider<SdkManager> viewModelProvider;

  private final Provider<AttachmentDownloader> uploadAttachmentUseCaseProvider;

  /**
   * Resolved once per get() and written into the view model by injectAttachmentFile.
   */
  private final Provider<File> cacheDirProvider;

  private final Provider<AttachmentActionRouter> logUseCaseProvider;

  private final Provider<FileStore> navigatorProvider;

  private final Provider<AttachmentUploader> businessModelConverterProvider;

  /**
   * A second OfflineModeManager source, used only by injectNetworkMonitor. Whether it yields the
   * same object as sessionManagerProvider depends on how both are bound.
   */
  private final Provider<OfflineModeManager> sessionManagerProvider2;

  private final Provider<UploadStatusStore> activityStreamControllerProvider;

  /**
   * Used only by injectTaskScheduler.
   */
  private final Provider<SdkManager> viewModelProvider2;

  /**
   * Only stores the providers; none is resolved or null-checked here.
   */
  public RepositoryBackedFactory(
      Provider<SkyNowApp> applicationProvider,
      Provider<AlpRepository> alpRepositoryProvider,
      Provider<UserClientRepository> repositoryProvider,
      Provider<UserRepository> userPreferencesProvider,
      Provider<DocumentRepository> documentRepositoryProvider,
      Provider<OfflineModeManager> sessionManagerProvider,
      Provider<DurationLabels> settingsProvider,
      Provider<ThemeColors2> dispatcherProvider,
      Provider<AppPreferences> preferencesProvider,
      Provider<IntentFactory> intentFactoryProvider,
      Provider<AnalyticsTracker> analyticsProvider,
      Provider<EventTracker> analyticsTrackerProvider,
      Provider<ReleaseFamily> featureFlagsProvider,
      Provider<SessionSource> networkMonitorProvider,
      Provider<SdkManager> viewModelProvider,
      Provider<AttachmentDownloader> uploadAttachmentUseCaseProvider,
      Provider<File> cacheDirProvider,
      Provider<AttachmentActionRouter> logUseCaseProvider,
      Provider<FileStore> navigatorProvider,
      Provider<AttachmentUploader> businessModelConverterProvider,
      Provider<OfflineModeManager> sessionManagerProvider2,
      Provider<UploadStatusStore> activityStreamControllerProvider,
      Provider<SdkManager> viewModelProvider2) {
    this.applicationProvider = applicationProvider;
    this.alpRepositoryProvider = alpRepositoryProvider;
    this.repositoryProvider = repositoryProvider;
    this.userPreferencesProvider = userPreferencesProvider;
    this.documentRepositoryProvider = documentRepositoryProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.settingsProvider = settingsProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.preferencesProvider = preferencesProvider;
    this.intentFactoryProvider = intentFactoryProvider;
    this.analyticsProvider = analyticsProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.featureFlagsProvider = featureFlagsProvider;
    this.networkMonitorProvider = networkMonitorProvider;
    this.viewModelProvider = viewModelProvider;
    this.uploadAttachmentUseCaseProvider = uploadAttachmentUseCaseProvider;
    this.cacheDirProvider = cacheDirProvider;
    this.logUseCaseProvider = logUseCaseProvider;
    this.navigatorProvider = navigatorProvider;
    this.businessModelConverterProvider = businessModelConverterProvider;
    this.sessionManagerProvider2 = sessionManagerProvider2;
    this.activityStreamControllerProvider = activityStreamControllerProvider;
    this.viewModelProvider2 = viewModelProvider2;
  }

  @Override
  public AlpViewModel get() {
    // Each get() builds a new AlpViewModel and resolves the providers again. userPreferences,
    // settings and analytics are passed as providers, unresolved, because newInstance takes Provider
    // for those three. Every other dependency is resolved once per call.
    AlpViewModel instance = newInstance(
        applicationProvider.get(),
        alpRepositoryProvider.get(),
        repositoryProvider.get(),
        userPreferencesProvider,
        documentRepositoryProvider.get(),
        sessionManagerProvider.get(),
        settingsProvider,
        dispatcherProvider.get(),
        preferencesProvider.get(),
        intentFactoryProvider.get(),
        analyticsProvider,
        analyticsTrackerProvider.get(),
        featureFlagsProvider.get(),
        networkMonitorProvider.get(),
        viewModelProvider.get());
    // Field injection starts only after the constructor has returned, so AlpViewModel's
    // constructor cannot rely on any of these eight values.
    UploadViewModel_MembersInjector.injectDownloader(instance, uploadAttachmentUseCaseProvider.get());
    // The cache directory File is the value stored by injectAttachmentFile.
    UploadViewModel_MembersInjector.injectAttachmentFile(instance, cacheDirProvider.get());
    UploadViewModel_MembersInjector.injectStorage(instance, logUseCaseProvider.get());
    // Each injector call pairs one provider with one setter, and that pairing decides which value
    // lands in which field, not the provider field names; for example, the FileStore goes to
    // injectEncryptor.
    UploadViewModel_MembersInjector.injectEncryptor(instance, navigatorProvider.get());
    UploadViewModel_MembersInjector.injectUploadService(instance, businessModelConverterProvider.get());
    // The OfflineModeManager from the second provider is what injectNetworkMonitor stores.
    UploadViewModel_MembersInjector.injectNetworkMonitor(instance, sessionManagerProvider2.get());
    UploadViewModel_MembersInjector.injectUploadStateStore(instance, activityStreamControllerProvider.get());
    UploadViewModel_MembersInjector.injectTaskScheduler(instance, viewModelProvider2.get());
    // Returns a fully populated view model, and each call yields a new instance.
    return instance;
  }

  /**
   * Static shortcut for the constructor, with identical argument order.
   */
  public static RepositoryBackedFactory create(
      Provider<SkyNowApp> applicationProvider,
      Provider<AlpRepository> alpRepositoryProvider,
      Provider<UserClientRepository> repositoryProvider,
      Provider<UserRepository> userPreferencesProvider,
      Provider<DocumentRepository> documentRepositoryProvider,
      Provider<OfflineModeManager> sessionManagerProvider,
      Provider<DurationLabels> settingsProvider,
      Provider<ThemeColors2> dispatcherProvider,
      Provider<AppPreferences> preferencesProvider,
      Provider<IntentFactory> intentFactoryProvider,
      Provider<AnalyticsTracker> analyticsProvider,
      Provider<EventTracker> analyticsTrackerProvider,
      Provider<ReleaseFamily> featureFlagsProvider,
      Provider<SessionSource> networkMonitorProvider,
      Provider<SdkManager> viewModelProvider,
      Provider<AttachmentDownloader> uploadAttachmentUseCaseProvider,
      Provider<File> cacheDirProvider,
      Provider<AttachmentActionRouter> logUseCaseProvider,
      Provider<FileStore> navigatorProvider,
      Provider<AttachmentUploader> businessModelConverterProvider,
      Provider<OfflineModeManager> sessionManagerProvider2,
      Provider<UploadStatusStore> activityStreamControllerProvider,
      Provider<SdkManager> viewModelProvider2) {
    // Passes all twenty-three providers to the constructor in declaration order.
    return new RepositoryBackedFactory(applicationProvider, alpRepositoryProvider, repositoryProvider, userPreferencesProvider, documentRepositoryProvider, sessionManagerProvider, settingsProvider, dispatcherProvider, preferencesProvider, intentFactoryProvider, analyticsProvider, analyticsTrackerProvider, featureFlagsProvider, networkMonitorProvider, viewModelProvider, uploadAttachmentUseCaseProvider, cacheDirProvider, logUseCaseProvider, navigatorProvider, businessModelConverterProvider, sessionManagerProvider2, activityStreamControllerProvider, viewModelProvider2);
  }

  /**
   * Constructs only: unlike get(), it performs none of the eight field injections, so a view model
   * built here alone has those fields unset.
   */
  public static AlpViewModel newInstance(SkyNowApp application,
      AlpRepository alpRepository, UserClientRepository repository,
      Provider<UserRepository> userPreferencesProvider,
      DocumentRepository documentRepository, OfflineModeManager sessionManager,
      Provider<DurationLabels> settingsProvider, ThemeColors2 dispatcher,
      AppPreferences preferences, IntentFactory intentFactory,
      Provider<AnalyticsTracker> analyticsProvider, EventTracker analyticsTracker,
      ReleaseFamily featureFlags, SessionSource networkMonitor,
      SdkManager viewModel) {
    // Arguments reach AlpViewModel by position in the same order as this method's parameters, so
    // any reordering must change both sides together.
    return new AlpViewModel(application, alpRepository, repository, userPreferencesProvider, documentRepository, sessionManager, settingsProvider, dispatcher, preferences, intentFactory, analyticsProvider, analyticsTracker, featureFlags, networkMonitor, viewModel);
  }
}
