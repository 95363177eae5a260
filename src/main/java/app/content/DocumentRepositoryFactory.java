/*
 * Dagger factory for DocumentRepository. create() stores thirteen providers, and each get() builds
 * a fresh repository through newInstance, so nothing is cached here. Eight dependencies are
 * resolved at get() time. templateStore, sessionStore, profileStore, featureFlags and
 * networkCallback are passed on as Provider objects, which leaves the repository to resolve them
 * when, and as often as, it chooses. The argument order in the constructor, create, newInstance
 * and get has to match the DocumentRepository constructor position by position.
 */
package app.content;

import android.content.res.Resources;

import app.core2.OfflineModeManager;
import app.data2.SdkManager;
import app.debugdrawer2.PerformanceTraceDispatcher;
import app.offline3.OfflineRepository;
import app.offline3.OfflineWriteBackManager;
import app.rules.DocumentUiRulesProcessor;

import com.zennetec.mobilesky.repository.AlpRepository;
import com.zennetec.mobilesky.repository.DocumentRepository;
import com.zennetec.mobilesky.utils.DocumentFactory;

import dagger.internal.Factory;

import session.SessionSource;

import javax.inject.Provider;

public final class DocumentRepositoryFactory implements Factory<DocumentRepository> {
  private final Provider<SdkManager> restClient;

  private final Provider<OfflineModeManager> settingsStore;

  /**
   * One of the five providers that get() hands over unresolved; the repository, not this factory,
   * decides when to call get() on it.
   */
  private final Provider<OfflineRepository> templateStore;

  private final Provider<AlpRepository> sessionStore;

  private final Provider<OfflineWriteBackManager> profileStore;

  private final Provider<EmptyStateHandler> featureFlags;

  private final Provider<PerformanceTraceDispatcher> accountStore;

  private final Provider<FavoriteStore> environmentStore;

  private final Provider<Resources> resources;

  /**
   * Also passed on unresolved, like templateStore, sessionStore, profileStore and featureFlags.
   */
  private final Provider<DocumentUiRulesProcessor> networkCallback;

  private final Provider<DocumentFactory> deviceInfo;

  /**
   * Resolved on every get(), so the repository receives whatever ParameterDocumentViewModel this
   * binding yields at that moment.
   */
  private final Provider<ParameterDocumentViewModel> userProvider;

  private final Provider<SessionSource> analytics;

  public DocumentRepositoryFactory(
      Provider<SdkManager> restClient,
      Provider<OfflineModeManager> settingsStore,
      Provider<OfflineRepository> templateStore,
      Provider<AlpRepository> sessionStore,
      Provider<OfflineWriteBackManager> profileStore,
      Provider<EmptyStateHandler> featureFlags,
      Provider<PerformanceTraceDispatcher> accountStore,
      Provider<FavoriteStore> environmentStore,
      Provider<Resources> resources,
      Provider<DocumentUiRulesProcessor> networkCallback,
      Provider<DocumentFactory> deviceInfo,
      Provider<ParameterDocumentViewModel> userProvider,
      Provider<SessionSource> analytics) {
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

  public static DocumentRepositoryFactory create(
      Provider<SdkManager> restClient,
      Provider<OfflineModeManager> settingsStore,
      Provider<OfflineRepository> templateStore,
      Provider<AlpRepository> sessionStore,
      Provider<OfflineWriteBackManager> profileStore,
      Provider<EmptyStateHandler> featureFlags,
      Provider<PerformanceTraceDispatcher> accountStore,
      Provider<FavoriteStore> environmentStore,
      Provider<Resources> resources,
      Provider<DocumentUiRulesProcessor> networkCallback,
      Provider<DocumentFactory> deviceInfo,
      Provider<ParameterDocumentViewModel> userProvider,
      Provider<SessionSource> analytics) {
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
   * The five lazily used dependencies stay Provider parameters here, so a caller building a
   * repository by hand must wrap those values, while the other eight are passed as plain objects.
   */
  public static DocumentRepository newInstance(
      SdkManager restClient,
      OfflineModeManager settingsStore,
      Provider<OfflineRepository> templateStore,
      Provider<AlpRepository> sessionStore,
      Provider<OfflineWriteBackManager> profileStore,
      Provider<EmptyStateHandler> featureFlags,
      PerformanceTraceDispatcher accountStore,
      FavoriteStore environmentStore,
      Resources resources,
      Provider<DocumentUiRulesProcessor> networkCallback,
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
    // Java evaluates these arguments left to right, so a provider that throws stops the build
    // before later ones are fetched. Two calls produce two repositories; whether those
    // repositories share a dependency depends on how that dependency's binding is scoped.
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
