/*
 * Dagger members injector that fills the fields of an already constructed ActionManager from 25
 * providers. The constructor only stores the providers. injectMembers later calls get() on each
 * one and hands the result to a matching static setter, one field per setter. The static setters
 * are public, so other generated Dagger code can set a single field without building this
 * injector. Every setter writes straight into an ActionManager field, so those fields must stay
 * reachable from this package and keep the names used in the assignments below.
 */
package com.zennetec.mobilesky.utils;

import android.content.res.Resources;

import callback.UrlCallback;

import app.alerts.AlertMessageFormatter;

import app.content.ParameterDocumentViewModel;
import app.core2.OfflineModeManager;
import app.data2.ReleaseFamily;
import app.data2.SdkManager;
import app.debugdrawer2.PerformanceTraceDispatcher;
import app.deeplink.DeepLinkResolver;
import app.deeplink.LinkResultMapper;
import com.zennetec.mobilesky.utils.ParameterDocumentWriter;
import app.impersonation.session.ImpersonationManager;
import app.links.EmailSender;
import app.offline3.OfflineRepository;
import app.theme.ThemeColors2;

import com.zennetec.mobilesky.repository.AlpRepository;
import com.zennetec.mobilesky.repository.DocumentRepository;
import com.zennetec.sdk.analytics.ChatLaunchTracker;
import com.zennetec.sdk.analytics.EventTracker;

import dagger.MembersInjector;

import javax.inject.Provider;

import permission.PermissionController;

import snackbar.SnackbarPresenter;

/**
 * Holds no state besides the providers, so one injector can serve many ActionManager instances,
 * and each injectMembers call resolves every provider again.
 */
public final class ActionManagerMembersInjector implements MembersInjector<ActionManager> {
  /**
   * Each field holds a provider, not the dependency itself. Whether two injected ActionManagers
   * end up sharing an object depends on how that provider is scoped, not on this class.
   */
  private final Provider<AlertMessageFormatter> alertDialogsProvider;

  private final Provider<AlpRepository> alpsProvider;

  private final Provider<IntentFactory> intentFactoryProvider;

  private final Provider<DeepLinkResolver> actionNavigatorProvider;

  private final Provider<SdkManager> appComponentProvider;

  private final Provider<EmailSender> mailLauncherProvider;

  private final Provider<ReAuthHandler> writeBackStoreProvider;

  private final Provider<UrlLinkHandler> urlHandlerProvider;

  private final Provider<UrlCallback> refreshMessageHolderProvider;

  private final Provider<DocumentRepository> documentRepositoryProvider;

  private final Provider<OfflineRepository> sessionStoreProvider;

  private final Provider<LinkResultMapper> urlHandlerLoggerProvider;

  private final Provider<PermissionController> permissionRequesterProvider;

  private final Provider<ThemeColors2> permissionCheckerProvider;

  private final Provider<OfflineModeManager> blankPageUseCaseProvider;

  private final Provider<FeedbackManager> paramsScreenProvider;

  private final Provider<SnackbarPresenter> snackbarTrackerProvider;

  private final Provider<PerformanceTraceDispatcher> analyticsEventsProvider;

  private final Provider<ParameterDocumentViewModel> paramsCacheProvider;

  private final Provider<ParameterDocumentWriter> storeProvider;

  private final Provider<ReleaseFamily> chatConfigManagerProvider;

  private final Provider<Resources> resourcesProvider;

  private final Provider<EventTracker> analyticsProvider;

  private final Provider<ImpersonationManager> impersonationProvider;

  private final Provider<ChatLaunchTracker> chatAnalyticsProvider;

  /**
   * No get() is called here, so building the injector creates none of the dependencies. Nothing is
   * checked for null, so a null provider only fails later, inside injectMembers, when its get() is
   * called.
   */
  public ActionManagerMembersInjector(
      Provider<AlertMessageFormatter> alertDialogsProvider,
      Provider<AlpRepository> alpsProvider,
      Provider<IntentFactory> intentFactoryProvider,
      Provider<DeepLinkResolver> actionNavigatorProvider,
      Provider<SdkManager> appComponentProvider,
      Provider<EmailSender> mailLauncherProvider,
      Provider<ReAuthHandler> writeBackStoreProvider,
      Provider<UrlLinkHandler> urlHandlerProvider,
      Provider<UrlCallback> refreshMessageHolderProvider,
      Provider<DocumentRepository> documentRepositoryProvider,
      Provider<OfflineRepository> sessionStoreProvider,
      Provider<LinkResultMapper> urlHandlerLoggerProvider,
      Provider<PermissionController> permissionRequesterProvider,
      Provider<ThemeColors2> permissionCheckerProvider,
      Provider<OfflineModeManager> blankPageUseCaseProvider,
      Provider<FeedbackManager> paramsScreenProvider,
      Provider<SnackbarPresenter> snackbarTrackerProvider,
      Provider<PerformanceTraceDispatcher> analyticsEventsProvider,
      Provider<ParameterDocumentViewModel> paramsCacheProvider,
      Provider<ParameterDocumentWriter> storeProvider,
      Provider<ReleaseFamily> chatConfigManagerProvider,
      Provider<Resources> resourcesProvider,
      Provider<EventTracker> analyticsProvider,
      Provider<ImpersonationManager> impersonationProvider,
      Provider<ChatLaunchTracker> chatAnalyticsProvider) {
    // The providers are kept for the injector's lifetime and reused on every injectMembers call.
    this.alertDialogsProvider = alertDialogsProvider;
    this.alpsProvider = alpsProvider;
    this.intentFactoryProvider = intentFactoryProvider;
    this.actionNavigatorProvider = actionNavigatorProvider;
    this.appComponentProvider = appComponentProvider;
    this.mailLauncherProvider = mailLauncherProvider;
    this.writeBackStoreProvider = writeBackStoreProvider;
    this.urlHandlerProvider = urlHandlerProvider;
    this.refreshMessageHolderProvider = refreshMessageHolderProvider;
    this.documentRepositoryProvider = documentRepositoryProvider;
    this.sessionStoreProvider = sessionStoreProvider;
    this.urlHandlerLoggerProvider = urlHandlerLoggerProvider;
    this.permissionRequesterProvider = permissionRequesterProvider;
    this.permissionCheckerProvider = permissionCheckerProvider;
    this.blankPageUseCaseProvider = blankPageUseCaseProvider;
    this.paramsScreenProvider = paramsScreenProvider;
    this.snackbarTrackerProvider = snackbarTrackerProvider;
    this.analyticsEventsProvider = analyticsEventsProvider;
    this.paramsCacheProvider = paramsCacheProvider;
    this.storeProvider = storeProvider;
    this.chatConfigManagerProvider = chatConfigManagerProvider;
    this.resourcesProvider = resourcesProvider;
    this.analyticsProvider = analyticsProvider;
    this.impersonationProvider = impersonationProvider;
    this.chatAnalyticsProvider = chatAnalyticsProvider;
  }

  @Override
  public void injectMembers(ActionManager instance) {
    // The setters run one after another with no rollback. If a provider's get() throws, the fields
    // set before it keep their new values and the ones after it keep their old ones. Calling
    // injectMembers twice on one instance overwrites all 25 fields with freshly resolved values.
    injectAlertDialogs(instance, alertDialogsProvider.get());
    injectAlps(instance, alpsProvider.get());
    injectIntentFactory(instance, intentFactoryProvider.get());
    injectActionNavigator(instance, actionNavigatorProvider.get());
    injectAppComponent(instance, appComponentProvider.get());
    injectMailLauncher(instance, mailLauncherProvider.get());
    injectWriteBackStore(instance, writeBackStoreProvider.get());
    injectUrlHandler(instance, urlHandlerProvider.get());
    injectRefreshMessageHolder(instance, refreshMessageHolderProvider.get());
    injectDocumentRepository(instance, documentRepositoryProvider.get());
    injectSessionStore(instance, sessionStoreProvider.get());
    injectUrlHandlerLogger(instance, urlHandlerLoggerProvider.get());
    injectPermissionRequester(instance, permissionRequesterProvider.get());
    injectPermissionChecker(instance, permissionCheckerProvider.get());
    injectBlankPageUseCase(instance, blankPageUseCaseProvider.get());
    injectParamsScreen(instance, paramsScreenProvider.get());
    injectSnackbarTracker(instance, snackbarTrackerProvider.get());
    injectAnalyticsEvents(instance, analyticsEventsProvider.get());
    injectParamsCache(instance, paramsCacheProvider.get());
    injectStore(instance, storeProvider.get());
    injectChatConfigManager(instance, chatConfigManagerProvider.get());
    injectResources(instance, resourcesProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
    injectImpersonation(instance, impersonationProvider.get());
    injectChatAnalytics(instance, chatAnalyticsProvider.get());
  }

  /**
   * Several field names differ from the method names. injectAppComponent sets serviceNow,
   * injectUrlHandler sets urlClient, and injectUrlHandlerLogger sets urlHandler.
   * injectBlankPageUseCase sets connectivity, injectParamsScreen sets fragmentStack,
   * injectSnackbarTracker sets snackbarQueue, injectStore sets parameterHelper and
   * injectChatConfigManager sets chatConfig.
   */
  public static void injectAlertDialogs(
      ActionManager instance, AlertMessageFormatter alertDialogs) {
    // The AlertMessageFormatter passed as alertDialogs is stored in alertFormatter. Like every
    // setter here there is no null check, so a null argument is stored as is.
    instance.alertFormatter = alertDialogs;
  }

  public static void injectAlps(ActionManager instance, AlpRepository alps) {
    // The parameter alps is stored in the field alpRepository.
    instance.alpRepository = alps;
  }

  public static void injectIntentFactory(
      ActionManager instance, IntentFactory intentFactory) {
    instance.intentFactory = intentFactory;
  }

  public static void injectActionNavigator(
      ActionManager instance, DeepLinkResolver actionNavigator) {
    instance.actionNavigator = actionNavigator;
  }

  public static void injectAppComponent(ActionManager instance, SdkManager appComponent) {
    instance.serviceNow = appComponent;
  }

  public static void injectMailLauncher(ActionManager instance, EmailSender mailLauncher) {
    instance.mailLauncher = mailLauncher;
  }

  public static void injectWriteBackStore(
      ActionManager instance, ReAuthHandler writeBackStore) {
    // The ReAuthHandler is stored under the field name writeBackStore, which is the same as the
    // parameter name.
    instance.writeBackStore = writeBackStore;
  }

  public static void injectUrlHandler(
      ActionManager instance, UrlLinkHandler urlHandler) {
    instance.urlClient = urlHandler;
  }

  public static void injectRefreshMessageHolder(
      ActionManager instance, UrlCallback refreshMessageHolder) {
    instance.refreshMessageHolder = refreshMessageHolder;
  }

  public static void injectDocumentRepository(
      ActionManager instance, DocumentRepository documentRepository) {
    instance.documentRepository = documentRepository;
  }

  public static void injectSessionStore(
      ActionManager instance, OfflineRepository sessionStore) {
    // The OfflineRepository passed as sessionStore is stored in offlineCacheManager.
    instance.offlineCacheManager = sessionStore;
  }

  public static void injectUrlHandlerLogger(ActionManager instance, LinkResultMapper urlHandler) {
    // This parameter is the LinkResultMapper; the UrlLinkHandler goes through injectUrlHandler
    // instead, so the two URL-related fields come from different providers.
    instance.urlHandler = urlHandler;
  }

  public static void injectPermissionRequester(
      ActionManager instance, PermissionController permissionRequester) {
    instance.permissionRequester = permissionRequester;
  }

  public static void injectPermissionChecker(
      ActionManager instance, ThemeColors2 permissionChecker) {
    // The ThemeColors2 passed as permissionChecker is stored in themeColors.
    instance.themeColors = permissionChecker;
  }

  public static void injectBlankPageUseCase(
      ActionManager instance, OfflineModeManager blankPageUseCase) {
    instance.connectivity = blankPageUseCase;
  }

  public static void injectParamsScreen(ActionManager instance, FeedbackManager paramsScreen) {
    instance.fragmentStack = paramsScreen;
  }

  public static void injectSnackbarTracker(
      ActionManager instance, SnackbarPresenter snackbarTracker) {
    instance.snackbarQueue = snackbarTracker;
  }

  public static void injectAnalyticsEvents(
      ActionManager instance, PerformanceTraceDispatcher analyticsEvents) {
    instance.analyticsEvents = analyticsEvents;
  }

  public static void injectParamsCache(
      ActionManager instance, ParameterDocumentViewModel paramsCache) {
    // The ParameterDocumentViewModel stored here and the ParameterDocumentWriter set by
    // injectStore come from independent providers.
    instance.paramsCache = paramsCache;
  }

  public static void injectStore(ActionManager instance, ParameterDocumentWriter store) {
    instance.parameterHelper = store;
  }

  public static void injectChatConfigManager(
      ActionManager instance, ReleaseFamily chatConfigManager) {
    instance.chatConfig = chatConfigManager;
  }

  public static void injectResources(ActionManager instance, Resources resources) {
    instance.resources = resources;
  }

  public static void injectAnalytics(ActionManager instance, EventTracker analytics) {
    instance.analytics = analytics;
  }

  public static void injectImpersonation(
      ActionManager instance, ImpersonationManager impersonation) {
    instance.impersonation = impersonation;
  }

  public static void injectChatAnalytics(
      ActionManager instance, ChatLaunchTracker chatAnalytics) {
    instance.chatAnalytics = chatAnalytics;
  }
}
