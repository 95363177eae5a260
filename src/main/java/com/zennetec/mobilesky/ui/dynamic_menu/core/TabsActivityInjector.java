package com.zennetec.mobilesky.ui.dynamic_menu.core;

import android.app.NotificationManager;

import androidx.lifecycle.ViewModelProvider;

import app.analytics.consent.AppseePreferencesPresenter;
import app.content.PushNotificationsRepository;
import app.core2.OfflineModeManager;
import app.data2.SessionManager;
import app.data2.VirtualAgentManager;
import app.debugdrawer2.PerformanceTraceDispatcher;
import app.destination.DestinationRouter;
import app.destination.SnackbarActionObserver;
import app.notification.AnalyticsTracker;
import app.theme.ThemeColors2;

import com.zennetec.mobilesky.ui.MobileUIRulesLifecycleObserver;
import com.zennetec.mobilesky.ui.location.GeolocationInitializer;
import com.zennetec.mobilesky.ui.offline.CacheManagementLifecycleObserver;
import com.zennetec.mobilesky.ui.offline.OfflineSnackbarLifecycleObserver;
import com.zennetec.mobilesky.ui.pin.PinManager;
import com.zennetec.mobilesky.ui.theming.ThemedActivityHelper;
import com.zennetec.mobilesky.utils.AppPreferences;
import com.zennetec.mobilesky.utils.WebViewCachePrimer;
import com.zennetec.sdk.SecurityPolicy;
import com.zennetec.sdk.offline.OutboxManager;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Static setters, each assigning one package-private TabsActivity field. Nothing is validated, and
 * a null argument is stored as given. Call order does not matter because no setter reads another
 * field.
 */
public final class TabsActivityInjector implements MembersInjector<TabsActivity> {
  /**
   * The navigator must already have its own fields set by FragmentNavigatorInjector before the
   * activity uses it to navigate.
   */
  public static void injectFragmentRouter(TabsActivity instance, FragmentNavigator fragmentRouter) {
    instance.fragmentRouter = fragmentRouter;
  }

  public static void injectOfflineManager(TabsActivity instance, OutboxManager offlineManager) {
    instance.offlineManager = offlineManager;
  }

  public static void injectAnalyticsLogger(TabsActivity instance,
      DestinationRouter analyticsLogger) {
    instance.analyticsLogger = analyticsLogger;
  }

  public static void injectPushActionHandler(TabsActivity instance,
      AnalyticsTracker pushActionHandler) {
    instance.pushActionHandler = pushActionHandler;
  }

  public static void injectOfflineState(TabsActivity instance, OfflineModeManager offlineState) {
    instance.offlineState = offlineState;
  }

  public static void injectGeolocationInitializer(TabsActivity instance,
      GeolocationInitializer geolocationInitializer) {
    instance.geolocationInitializer = geolocationInitializer;
  }

  public static void injectDndPreferences(TabsActivity instance,
      AppPreferences dndPreferences) {
    instance.dndPreferences = dndPreferences;
  }

  public static void injectPinManager(TabsActivity instance, PinManager pinManager) {
    instance.pinManager = pinManager;
  }

  public static void injectBadgeCounts(TabsActivity instance,
      PushNotificationsRepository badgeCounts) {
    instance.badgeCounts = badgeCounts;
  }

  public static void injectUiRulesObserver(TabsActivity instance,
      MobileUIRulesLifecycleObserver uiRulesObserver) {
    instance.uiRulesObserver = uiRulesObserver;
  }

  public static void injectUserSession(TabsActivity instance,
      PerformanceTraceDispatcher userSession) {
    instance.userSession = userSession;
  }

  public static void injectCacheManagementObserver(TabsActivity instance,
      CacheManagementLifecycleObserver cacheManagementObserver) {
    instance.cacheManagementObserver = cacheManagementObserver;
  }

  public static void injectOfflineSnackbarObserver(TabsActivity instance,
      OfflineSnackbarLifecycleObserver offlineSnackbarObserver) {
    instance.offlineSnackbarObserver = offlineSnackbarObserver;
  }

  public static void injectViewModelFactory(TabsActivity instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectResumeHelper(TabsActivity instance, AppseePreferencesPresenter resumeHelper) {
    instance.resumeHelper = resumeHelper;
  }

  /**
   * Only the provider is stored. get() is not called here, so nothing is resolved at injection
   * time.
   */
  public static void injectAnalyticsProvider(TabsActivity instance,
      Provider<com.zennetec.sdk.analytics.AnalyticsTracker> analyticsProvider) {
    instance.analyticsProvider = analyticsProvider;
  }

  /**
   * A primitive value is copied in, so later changes by the caller do not reach the activity.
   */
  public static void injectDndCheckPending(TabsActivity instance, boolean dndCheckPending) {
    instance.dndCheckPending = dndCheckPending;
  }

  public static void injectNotificationManager(TabsActivity instance,
      NotificationManager notificationManager) {
    instance.notificationManager = notificationManager;
  }

  public static void injectThemedActivityHelper(TabsActivity instance,
      ThemedActivityHelper themedActivityHelper) {
    instance.themedActivityHelper = themedActivityHelper;
  }

  public static void injectColorResolver(TabsActivity instance, ThemeColors2 colorResolver) {
    instance.colorResolver = colorResolver;
  }

  public static void injectBindingHelper(TabsActivity instance,
      SnackbarActionObserver bindingHelper) {
    instance.bindingHelper = bindingHelper;
  }

  /**
   * Stored as a provider like analyticsProvider. The VirtualAgentManager is obtained only when the
   * activity calls get().
   */
  public static void injectNetworkMonitorProvider(TabsActivity instance,
      Provider<VirtualAgentManager> networkMonitorProvider) {
    instance.networkMonitorProvider = networkMonitorProvider;
  }

  public static void injectSecurityPolicy(TabsActivity instance,
      SecurityPolicy securityPolicy) {
    instance.securityPolicy = securityPolicy;
  }

  public static void injectScreenHelper(TabsActivity instance, WebViewCachePrimer screenHelper) {
    instance.screenHelper = screenHelper;
  }

  public static void injectSessionController(TabsActivity instance,
      SessionManager sessionController) {
    instance.sessionController = sessionController;
  }
}
