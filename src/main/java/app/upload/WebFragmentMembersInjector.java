/*
 * Fills the dependency fields of an existing CabrilloWebViewFragment. injectMembers calls get() on
 * twenty of its providers once per call and assigns each result through a static setter; the
 * analytics tracker goes in as the provider itself. The setters write straight to the fragment's
 * fields, which must therefore be visible from this package, and each can be called alone to set a
 * single field. Setter and provider names often differ from the field they fill, so the target
 * field named inside each setter is the one to trace.
 */
package app.upload;

import android.webkit.CookieManager;

import androidx.lifecycle.ViewModelProvider;

import app.core2.OfflineModeManager;
import app.data2.SdkManager;
import app.data2.MetricRecorder;
import app.debugdrawer2.PerformanceTraceDispatcher;
import app.deeplink.DeepLinkResolver;
import app.deeplink.LinkResultMapper;
import app.links.EmailSender;
import app.storage.FileStore;
import app.util.AnalyticsLogger;
import app.theme.ThemeColors2;
import permission.PermissionController;

import com.zennetec.cabrillo.CabrilloBridge;
import com.zennetec.cabrillo.CabrilloButtonIcons;
import com.zennetec.cabrillo.CabrilloHomeButtonGenerator;
import com.zennetec.cabrillo.CabrilloWebViewClient;
import com.zennetec.mobilesky.utils.UrlLinkHandler;
import com.zennetec.sdk.analytics.AnalyticsTracker;
import dagger.MembersInjector;

import javax.inject.Provider;

import java.io.File;

public final class WebFragmentMembersInjector implements MembersInjector<CabrilloWebViewFragment> {
  /**
   * Handed to the fragment as a provider, not a resolved tracker, so the fragment calls get()
   * itself.
   */
  private final Provider<AnalyticsTracker> analyticsProvider;

  /**
   * Its File ends up in the fragment's downloadDir field.
   */
  private final Provider<File> cacheDirectoryProvider;

  /**
   * Its bridge ends up in cabrilloBridge.
   */
  private final Provider<CabrilloBridge> bridgeProvider;

  private final Provider<CabrilloButtonIcons> buttonIconsProvider;

  /**
   * Its FlowListener becomes the fragment's flowListener; WebViewBackHandler is one
   * implementation.
   */
  private final Provider<CabrilloWebViewFragment.FlowListener> stateListenerProvider;

  private final Provider<CabrilloHomeButtonGenerator> homeButtonGeneratorProvider;

  private final Provider<CabrilloWebViewClient> webViewClientProvider;

  /**
   * Its MetricRecorder is stored as pageLoadTimer.
   */
  private final Provider<MetricRecorder> sessionTrackerProvider;

  /**
   * Its EmailSender is stored as deviceHelper.
   */
  private final Provider<EmailSender> permissionHandlerProvider;

  /**
   * Its FileStore is stored as fileStore.
   */
  private final Provider<FileStore> navigationHelperProvider;

  /**
   * Its AnalyticsLogger is stored as logger.
   */
  private final Provider<AnalyticsLogger> downloadHelperProvider;

  /**
   * Its LinkResultMapper is stored as downloadHandler.
   */
  private final Provider<LinkResultMapper> urlProvider;

  /**
   * Its UrlLinkHandler is stored as urlResolver.
   */
  private final Provider<UrlLinkHandler> networkStatusProvider;

  /**
   * Its DeepLinkResolver is stored as sessionHelper.
   */
  private final Provider<DeepLinkResolver> urlResolverProvider;

  /**
   * Its PerformanceTraceDispatcher is stored as analyticsTracker.
   */
  private final Provider<PerformanceTraceDispatcher> authStoreProvider;

  /**
   * Its PermissionController is stored as permissionController.
   */
  private final Provider<PermissionController> locationPermissionsProvider;

  private final Provider<SdkManager> sessionProvider;

  /**
   * Its ThemeColors2 is stored as barcodeConfig.
   */
  private final Provider<ThemeColors2> loggerAdapterProvider;

  /**
   * Its OfflineModeManager is stored as networkState.
   */
  private final Provider<OfflineModeManager> userPreferencesProvider;

  /**
   * Supplies the ViewModelProvider.Factory the fragment keeps as viewModelFactory.
   */
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  /**
   * Supplies the CookieManager kept as cookieManager.
   */
  private final Provider<CookieManager> cookieManagerProvider;

  /**
   * Stores the providers without calling any of them; resolution happens only in injectMembers.
   */
  public WebFragmentMembersInjector(Provider<AnalyticsTracker> analyticsProvider,
        Provider<File> cacheDirectoryProvider,
        Provider<CabrilloBridge> bridgeProvider,
        Provider<CabrilloButtonIcons> buttonIconsProvider,
        Provider<CabrilloWebViewFragment.FlowListener> stateListenerProvider,
        Provider<CabrilloHomeButtonGenerator> homeButtonGeneratorProvider,
        Provider<CabrilloWebViewClient> webViewClientProvider,
        Provider<MetricRecorder> sessionTrackerProvider,
        Provider<EmailSender> permissionHandlerProvider,
        Provider<FileStore> navigationHelperProvider,
        Provider<AnalyticsLogger> downloadHelperProvider,
        Provider<LinkResultMapper> urlProvider,
        Provider<UrlLinkHandler> networkStatusProvider,
        Provider<DeepLinkResolver> urlResolverProvider,
        Provider<PerformanceTraceDispatcher> authStoreProvider,
        Provider<PermissionController> locationPermissionsProvider,
        Provider<SdkManager> sessionProvider,
        Provider<ThemeColors2> loggerAdapterProvider,
        Provider<OfflineModeManager> userPreferencesProvider,
        Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
        Provider<CookieManager> cookieManagerProvider) {
    this.analyticsProvider = analyticsProvider;
    this.cacheDirectoryProvider = cacheDirectoryProvider;
    this.bridgeProvider = bridgeProvider;
    this.buttonIconsProvider = buttonIconsProvider;
    this.stateListenerProvider = stateListenerProvider;
    this.homeButtonGeneratorProvider = homeButtonGeneratorProvider;
    this.webViewClientProvider = webViewClientProvider;
    this.sessionTrackerProvider = sessionTrackerProvider;
    this.permissionHandlerProvider = permissionHandlerProvider;
    this.navigationHelperProvider = navigationHelperProvider;
    this.downloadHelperProvider = downloadHelperProvider;
    this.urlProvider = urlProvider;
    this.networkStatusProvider = networkStatusProvider;
    this.urlResolverProvider = urlResolverProvider;
    this.authStoreProvider = authStoreProvider;
    this.locationPermissionsProvider = locationPermissionsProvider;
    this.sessionProvider = sessionProvider;
    this.loggerAdapterProvider = loggerAdapterProvider;
    this.userPreferencesProvider = userPreferencesProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.cookieManagerProvider = cookieManagerProvider;
  }

  /**
   * Runs the setters for all twenty-one fields. No setter checks for null, so a null from a
   * provider is stored as is.
   */
  @Override
  public void injectMembers(CabrilloWebViewFragment instance) {
    // Each line below is an independent assignment, so their order does not matter to this class;
    // calling injectMembers again replaces every field with newly resolved values.
    setAnalyticsProvider(instance, analyticsProvider);
    setCacheDirectory(instance, cacheDirectoryProvider.get());
    setBridge(instance, bridgeProvider.get());
    setButtonIcons(instance, buttonIconsProvider.get());
    setStateListener(instance, stateListenerProvider.get());
    setHomeButtonGenerator(instance, homeButtonGeneratorProvider.get());
    setWebViewClient(instance, webViewClientProvider.get());
    setSessionTracker(instance, sessionTrackerProvider.get());
    setPermissionHandler(instance, permissionHandlerProvider.get());
    setNavigationHelper(instance, navigationHelperProvider.get());
    setDownloadHelper(instance, downloadHelperProvider.get());
    setUrlProvider(instance, urlProvider.get());
    setNetworkStatus(instance, networkStatusProvider.get());
    setUrlResolver(instance, urlResolverProvider.get());
    setAuthStore(instance, authStoreProvider.get());
    setLocationPermissions(instance, locationPermissionsProvider.get());
    setSessionProvider(instance, sessionProvider.get());
    setLoggerAdapter(instance, loggerAdapterProvider.get());
    setUserPreferences(instance, userPreferencesProvider.get());
    setViewModelFactory(instance, viewModelFactoryProvider.get());
    setCookieManager(instance, cookieManagerProvider.get());
  }

  /**
   * Keeps the provider itself, so the tracker is resolved only when the fragment calls get() on
   * it.
   */
  public static void setAnalyticsProvider(CabrilloWebViewFragment instance,
      Provider<AnalyticsTracker> analyticsProvider) {
    instance.analyticsProvider = analyticsProvider;
  }

  public static void setCacheDirectory(CabrilloWebViewFragment instance, File cacheDirectory) {
    instance.downloadDir = cacheDirectory;
  }

  public static void setBridge(CabrilloWebViewFragment instance, CabrilloBridge bridge) {
    instance.cabrilloBridge = bridge;
  }

  public static void setButtonIcons(CabrilloWebViewFragment instance, CabrilloButtonIcons buttonIcons) {
    instance.buttonIcons = buttonIcons;
  }

  /**
   * Replaces any listener already set; the fragment holds only one FlowListener at a time.
   */
  public static void setStateListener(CabrilloWebViewFragment instance,
      CabrilloWebViewFragment.FlowListener stateListener) {
    instance.flowListener = stateListener;
  }

  public static void setHomeButtonGenerator(CabrilloWebViewFragment instance,
      CabrilloHomeButtonGenerator homeButtonGenerator) {
    instance.homeButtonGenerator = homeButtonGenerator;
  }

  /**
   * The client is only stored here, not attached to any WebView.
   */
  public static void setWebViewClient(CabrilloWebViewFragment instance,
      CabrilloWebViewClient webViewClient) {
    instance.webViewClient = webViewClient;
  }

  public static void setSessionTracker(CabrilloWebViewFragment instance,
      MetricRecorder sessionTracker) {
    instance.pageLoadTimer = sessionTracker;
  }

  public static void setPermissionHandler(CabrilloWebViewFragment instance,
      EmailSender permissionHandler) {
    instance.deviceHelper = permissionHandler;
  }

  public static void setNavigationHelper(CabrilloWebViewFragment instance,
      FileStore navigationHelper) {
    instance.fileStore = navigationHelper;
  }

  public static void setDownloadHelper(CabrilloWebViewFragment instance, AnalyticsLogger downloadHelper) {
    instance.logger = downloadHelper;
  }

  /**
   * Despite its name, this setter writes downloadHandler, not a URL field.
   */
  public static void setUrlProvider(CabrilloWebViewFragment instance, LinkResultMapper urlProvider) {
    instance.downloadHandler = urlProvider;
  }

  /**
   * The UrlLinkHandler lands in urlResolver; setUrlResolver below writes a different field,
   * sessionHelper.
   */
  public static void setNetworkStatus(CabrilloWebViewFragment instance, UrlLinkHandler networkStatus) {
    instance.urlResolver = networkStatus;
  }

  public static void setUrlResolver(CabrilloWebViewFragment instance, DeepLinkResolver urlResolver) {
    instance.sessionHelper = urlResolver;
  }

  public static void setAuthStore(CabrilloWebViewFragment instance,
      PerformanceTraceDispatcher authStore) {
    instance.analyticsTracker = authStore;
  }

  public static void setLocationPermissions(CabrilloWebViewFragment instance,
      PermissionController locationPermissions) {
    instance.permissionController = locationPermissions;
  }

  public static void setSessionProvider(CabrilloWebViewFragment instance,
      SdkManager sessionProvider) {
    instance.session = sessionProvider;
  }

  public static void setLoggerAdapter(CabrilloWebViewFragment instance,
      ThemeColors2 loggerAdapter) {
    instance.barcodeConfig = loggerAdapter;
  }

  public static void setUserPreferences(CabrilloWebViewFragment instance,
      OfflineModeManager userPreferences) {
    instance.networkState = userPreferences;
  }

  public static void setViewModelFactory(CabrilloWebViewFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void setCookieManager(CabrilloWebViewFragment instance, CookieManager cookieManager) {
    instance.cookieManager = cookieManager;
  }
}
