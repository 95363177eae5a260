/*
 * Sets the seven dependencies of a UrlTemplateFragment from Dagger providers. Six are resolved
 * with get at injection time. The analytics tracker's provider itself is stored, so the tracker is
 * fetched only when a redirection is recorded. Each static setter writes one package-visible
 * fragment field, and a few field names differ from the types they hold.
 */
package urltemplate;

import androidx.lifecycle.ViewModelProvider;

import com.zennetec.mobilesky.utils.UrlLinkHandler;
import com.zennetec.sdk.analytics.AnalyticsTracker;

import app.content.FavoriteStore;

import app.core2.OfflineModeManager;

import app.deeplink.LinkResultMapper;

import dagger.MembersInjector;

import app.theme.ThemeColors2;
import javax.inject.Provider;

public final class UrlTemplateFragmentInjector implements MembersInjector<UrlTemplateFragment> {
  private final Provider<UrlLinkHandler> documentServiceProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<LinkResultMapper> templateHandlerProvider;

  private final Provider<OfflineModeManager> offlineCheckerProvider;

  private final Provider<ThemeColors2> presenterProvider;

  /**
   * Holds a provider of the tracker, which is handed on to the fragment unresolved.
   */
  private final Provider<AnalyticsTracker> analyticsProviderProvider;

  private final Provider<FavoriteStore> featureFlagsProvider;

  public UrlTemplateFragmentInjector(Provider<UrlLinkHandler> documentServiceProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<LinkResultMapper> templateHandlerProvider,
      Provider<OfflineModeManager> offlineCheckerProvider,
      Provider<ThemeColors2> presenterProvider,
      Provider<AnalyticsTracker> analyticsProviderProvider,
      Provider<FavoriteStore> featureFlagsProvider) {
    this.documentServiceProvider = documentServiceProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.templateHandlerProvider = templateHandlerProvider;
    this.offlineCheckerProvider = offlineCheckerProvider;
    this.presenterProvider = presenterProvider;
    this.analyticsProviderProvider = analyticsProviderProvider;
    this.featureFlagsProvider = featureFlagsProvider;
  }

  @Override
  public void injectMembers(UrlTemplateFragment instance) {
    injectDocumentService(instance, documentServiceProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectTemplateHandler(instance, templateHandlerProvider.get());
    injectOfflineChecker(instance, offlineCheckerProvider.get());
    injectPresenter(instance, presenterProvider.get());
    // No get here: the fragment receives the Provider and calls get inside onRedirectionAccepted,
    // where it also checks the result for null.
    injectAnalyticsProvider(instance, analyticsProviderProvider);
    injectFeatureFlags(instance, featureFlagsProvider.get());
  }

  public static void injectDocumentService(UrlTemplateFragment instance,
      UrlLinkHandler documentService) {
    instance.documentService = documentService;
  }

  public static void injectViewModelFactory(UrlTemplateFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    // The fragment's onAttach passes this field to ViewModelProvider right after super.onAttach,
    // so the factory must be set before that line runs.
    instance.viewModelFactory2 = viewModelFactory;
  }

  public static void injectTemplateHandler(UrlTemplateFragment instance,
      LinkResultMapper templateHandler) {
    // The LinkResultMapper is stored as templateHandler and is used to navigate when a URL result
    // is a mobile deep link.
    instance.templateHandler = templateHandler;
  }

  public static void injectOfflineChecker(UrlTemplateFragment instance,
      OfflineModeManager offlineChecker) {
    // showTemplate checks this before deep-link handling, so when offline it shows the offline
    // fragment even for a deep link.
    instance.offlineChecker = offlineChecker;
  }

  public static void injectPresenter(UrlTemplateFragment instance,
      ThemeColors2 presenter) {
    // The ThemeColors2 instance is stored in the field named presenter.
    instance.presenter = presenter;
  }

  public static void injectAnalyticsProvider(UrlTemplateFragment instance,
      Provider<AnalyticsTracker> analyticsProvider) {
    instance.analyticsProvider = analyticsProvider;
  }

  public static void injectFeatureFlags(UrlTemplateFragment instance, FavoriteStore featureFlags) {
    // The FavoriteStore is stored as featureFlags, and showTemplate asks it whether favorites are
    // supported before showing the favorite icon.
    instance.featureFlags = featureFlags;
  }
}
