package app.content;

import android.content.res.Resources;

import app.core2.OfflineModeManager;
import app.data2.ServiceNowManager;
import app.debugdrawer2.PerformanceTraceDispatcher;
import app.offline3.OfflineCacheManager;
import app.offline3.OfflineWriteBackManager;
import app.rules.DocumentUiRulesProcessor;

import com.zennetec.mobilesky.repository.AlpRepository;
import com.zennetec.mobilesky.repository.DocumentRepository;
import com.zennetec.mobilesky.utils.DocumentFactory;

import mn.e;

import session.SessionSource;

import yo.a;

/**
 * Builds a new DocumentRepository on every get() call. Nothing here caches the result, so any
 * sharing has to come from the scope that holds this factory.
 */
public final class DocumentRepositoryFactory implements e<DocumentRepository> {
  private final a<ServiceNowManager> restClient;

  private final a<OfflineModeManager> settingsStore;

  private final a<OfflineCacheManager> templateStore;

  private final a<AlpRepository> sessionStore;

  private final a<OfflineWriteBackManager> profileStore;

  private final a<EmptyStateHandler> featureFlags;

  private final a<PerformanceTraceDispatcher> accountStore;

  private final a<FavoriteStore> environmentStore;

  private final a<Resources> resources;

  private final a<DocumentUiRulesProcessor> networkCallback;

  private final a<DocumentFactory> deviceInfo;

  private final a<ParameterDocumentViewModel> userProvider;

  private final a<SessionSource> analytics;

  public DocumentRepositoryFactory(
      a<ServiceNowManager> restClient,
      a<OfflineModeManager> settingsStore,
      a<OfflineCacheManager> templateStore,
      a<AlpRepository> sessionStore,
      a<OfflineWriteBackManager> profileStore,
      a<EmptyStateHandler> featureFlags,
      a<PerformanceTraceDispatcher> accountStore,
      a<FavoriteStore> environmentStore,
      a<Resources> resources,
      a<DocumentUiRulesProcessor> networkCallback,
      a<DocumentFactory> deviceInfo,
      a<ParameterDocumentViewModel> userProvider,
      a<SessionSource> analytics) {
    this.restClient = restClient;
    this.settingsStore = settingsStore;
    this.templateStore = templateStore;
    this.sessionStore = sessionStore;
    this.profileStore = profileStore;
    this.featureFlags = featureFlags;
    this.accountStore = accountStore;
    this.environmentStore = environmentStore;
    this.resources = resources;
    this.networkCallback = networkCallback;
    this.deviceInfo = deviceInfo;
    this.userProvider = userProvider;
    this.analytics = analytics;
  }

  /**
   * Only stores the dependency wrappers; none of them is resolved until get() runs.
   */
  public static DocumentRepositoryFactory create(
      a<ServiceNowManager> restClient,
      a<OfflineModeManager> settingsStore,
      a<OfflineCacheManager> templateStore,
      a<AlpRepository> sessionStore,
      a<OfflineWriteBackManager> profileStore,
      a<EmptyStateHandler> featureFlags,
      a<PerformanceTraceDispatcher> accountStore,
      a<FavoriteStore> environmentStore,
      a<Resources> resources,
      a<DocumentUiRulesProcessor> networkCallback,
      a<DocumentFactory> deviceInfo,
      a<ParameterDocumentViewModel> userProvider,
      a<SessionSource> analytics) {
    return new DocumentRepositoryFactory(
        restClient,
        settingsStore,
        templateStore,
        sessionStore,
        profileStore,
        featureFlags,
        accountStore,
        environmentStore,
        resources,
        networkCallback,
        deviceInfo,
        userProvider,
        analytics);
  }

  /**
   * Arguments go in the exact positional order of the DocumentRepository constructor, so
   * reordering them here changes which dependency lands where.
   */
  public static DocumentRepository newInstance(
      ServiceNowManager restClient,
      OfflineModeManager settingsStore,
      a<OfflineCacheManager> templateStore,
      a<AlpRepository> sessionStore,
      a<OfflineWriteBackManager> profileStore,
      a<EmptyStateHandler> featureFlags,
      PerformanceTraceDispatcher accountStore,
      FavoriteStore environmentStore,
      Resources resources,
      a<DocumentUiRulesProcessor> networkCallback,
      DocumentFactory deviceInfo,
      ParameterDocumentViewModel userProvider,
      SessionSource analytics) {
    return new DocumentRepository(
        restClient,
        settingsStore,
        templateStore,
        sessionStore,
        profileStore,
        featureFlags,
        accountStore,
        environmentStore,
        resources,
        networkCallback,
        deviceInfo,
        userProvider,
        analytics);
  }

  @Override
  public DocumentRepository get() {
    // Most dependencies are resolved with get() at this point. templateStore, sessionStore,
    // profileStore, featureFlags and networkCallback are handed to the repository as wrappers
    // instead.
    return newInstance(
        restClient.get(),
        settingsStore.get(),
        templateStore,
        sessionStore,
        profileStore,
        featureFlags,
        accountStore.get(),
        environmentStore.get(),
        resources.get(),
        networkCallback,
        deviceInfo.get(),
        userProvider.get(),
        analytics.get());
  }
}
