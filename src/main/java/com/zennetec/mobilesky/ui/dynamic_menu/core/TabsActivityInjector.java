/*
 * Dagger members injector that writes 25 dependencies into fields of TabsActivity. The constructor
 * stores each provider, and injectMembers resolves them once each, in declaration order. Two are
 * handed over unresolved: the SDK analytics tracker and VirtualAgentManager providers, so the
 * activity holds Provider objects it queries later. Each inject method's parameter type, rather
 * than the field's name, states what that field receives. Every static inject method writes one
 * package-visible field and can be called on its own.
 */
package com.zennetec.mobilesky.ui.dynamic_menu.core;

import android.app.NotificationManager;

import androidx.lifecycle.ViewModelProvider;

import app.analytics.consent.AppseePreferencesPresenter;
import app.content.PushNotificationsRepository;
import app.core2.OfflineModeManager;
import app.data2.SdkManager;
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

public final class TabsActivityInjector implements MembersInjector<TabsActivity> {
  /**
   * Each provider field is named after the activity field it feeds, with Provider appended.
   * Declaration order matches the constructor, create and injectMembers.
   */
  private final Provider<FragmentNavigator> fragmentRouterProvider;
  private final Provider<OutboxManager> offlineManagerProvider;
  private final Provider<DestinationRouter> analyticsLoggerProvider;
  private final Provider<AnalyticsTracker> pushActionHandlerProvider;
  private final Provider<OfflineModeManager> offlineStateProvider;
  private final Provider<GeolocationInitializer> geolocationInitializerProvider;
  private final Provider<AppPreferences> dndPreferencesProvider;
  private final Provider<PinManager> pinManagerProvider;
  private final Provider<PushNotificationsRepository> badgeCountsProvider;
  private final Provider<MobileUIRulesLifecycleObserver> uiRulesObserverProvider;
  private final Provider<PerformanceTraceDispatcher> userSessionProvider;
  private final Provider<CacheManagementLifecycleObserver> cacheManagementObserverProvider;
  private final Provider<OfflineSnackbarLifecycleObserver> offlineSnackbarObserverProvider;
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;
  private final Provider<AppseePreferencesPresenter> resumeHelperProvider;
  /**
   * Fully qualified, because the imported AnalyticsTracker name already refers to
   * app.notification.AnalyticsTracker, a different type.
   */
  private final Provider<com.zennetec.sdk.analytics.AnalyticsTracker> analyticsProviderProvider;
  /**
   * Boxed because Provider needs an object type; injectMembers unboxes the value for a primitive
   * field.
   */
  private final Provider<Boolean> dndCheckPendingProvider;
  private final Provider<NotificationManager> notificationManagerProvider;
  private final Provider<ThemedActivityHelper> themedActivityHelperProvider;
  private final Provider<ThemeColors2> colorResolverProvider;
  private final Provider<SnackbarActionObserver> bindingHelperProvider;
  private final Provider<VirtualAgentManager> networkMonitorProviderProvider;
  private final Provider<SecurityPolicy> securityPolicyProvider;
  private final Provider<WebViewCachePrimer> screenHelperProvider;
  private final Provider<SdkManager> sessionControllerProvider;

  /**
   * Only stores the 25 providers. No get call happens here, so building the injector resolves
   * nothing from the graph.
   */
  public TabsActivityInjector(Provider<FragmentNavigator> fragmentRouterProvider, Provider<OutboxManager> offlineManagerProvider, Provider<DestinationRouter> analyticsLoggerProvider, Provider<AnalyticsTracker> pushActionHandlerProvider, Provider<OfflineModeManager> offlineStateProvider, Provider<GeolocationInitializer> geolocationInitializerProvider, Provider<AppPreferences> dndPreferencesProvider, Provider<PinManager> pinManagerProvider, Provider<PushNotificationsRepository> badgeCountsProvider, Provider<MobileUIRulesLifecycleObserver> uiRulesObserverProvider, Provider<PerformanceTraceDispatcher> userSessionProvider, Provider<CacheManagementLifecycleObserver> cacheManagementObserverProvider, Provider<OfflineSnackbarLifecycleObserver> offlineSnackbarObserverProvider, Provider<ViewModelProvider.Factory> viewModelFactoryProvider, Provider<AppseePreferencesPresenter> resumeHelperProvider, Provider<com.zennetec.sdk.analytics.AnalyticsTracker> analyticsProviderProvider, Provider<Boolean> dndCheckPendingProvider, Provider<NotificationManager> notificationManagerProvider, Provider<ThemedActivityHelper> themedActivityHelperProvider, Provider<ThemeColors2> colorResolverProvider, Provider<SnackbarActionObserver> bindingHelperProvider, Provider<VirtualAgentManager> networkMonitorProviderProvider, Provider<SecurityPolicy> securityPolicyProvider, Provider<WebViewCachePrimer> screenHelperProvider, Provider<SdkManager> sessionControllerProvider) {
    this.fragmentRouterProvider = fragmentRouterProvider;
    this.offlineManagerProvider = offlineManagerProvider;
    this.analyticsLoggerProvider = analyticsLoggerProvider;
    this.pushActionHandlerProvider = pushActionHandlerProvider;
    this.offlineStateProvider = offlineStateProvider;
    this.geolocationInitializerProvider = geolocationInitializerProvider;
    this.dndPreferencesProvider = dndPreferencesProvider;
    this.pinManagerProvider = pinManagerProvider;
    this.badgeCountsProvider = badgeCountsProvider;
    this.uiRulesObserverProvider = uiRulesObserverProvider;
    this.userSessionProvider = userSessionProvider;
    this.cacheManagementObserverProvider = cacheManagementObserverProvider;
    this.offlineSnackbarObserverProvider = offlineSnackbarObserverProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.resumeHelperProvider = resumeHelperProvider;
    this.analyticsProviderProvider = analyticsProviderProvider;
    this.dndCheckPendingProvider = dndCheckPendingProvider;
    this.notificationManagerProvider = notificationManagerProvider;
    this.themedActivityHelperProvider = themedActivityHelperProvider;
    this.colorResolverProvider = colorResolverProvider;
    this.bindingHelperProvider = bindingHelperProvider;
    this.networkMonitorProviderProvider = networkMonitorProviderProvider;
    this.securityPolicyProvider = securityPolicyProvider;
    this.screenHelperProvider = screenHelperProvider;
    this.sessionControllerProvider = sessionControllerProvider;
  }

  /**
   * Static form of the constructor with the same positional arguments. Every provider has a
   * distinct type argument, so a misordered call fails to compile.
   */
  public static MembersInjector<TabsActivity> create(Provider<FragmentNavigator> fragmentRouterProvider, Provider<OutboxManager> offlineManagerProvider, Provider<DestinationRouter> analyticsLoggerProvider, Provider<AnalyticsTracker> pushActionHandlerProvider, Provider<OfflineModeManager> offlineStateProvider, Provider<GeolocationInitializer> geolocationInitializerProvider, Provider<AppPreferences> dndPreferencesProvider, Provider<PinManager> pinManagerProvider, Provider<PushNotificationsRepository> badgeCountsProvider, Provider<MobileUIRulesLifecycleObserver> uiRulesObserverProvider, Provider<PerformanceTraceDispatcher> userSessionProvider, Provider<CacheManagementLifecycleObserver> cacheManagementObserverProvider, Provider<OfflineSnackbarLifecycleObserver> offlineSnackbarObserverProvider, Provider<ViewModelProvider.Factory> viewModelFactoryProvider, Provider<AppseePreferencesPresenter> resumeHelperProvider, Provider<com.zennetec.sdk.analytics.AnalyticsTracker> analyticsProviderProvider, Provider<Boolean> dndCheckPendingProvider, Provider<NotificationManager> notificationManagerProvider, Provider<ThemedActivityHelper> themedActivityHelperProvider, Provider<ThemeColors2> colorResolverProvider, Provider<SnackbarActionObserver> bindingHelperProvider, Provider<VirtualAgentManager> networkMonitorProviderProvider, Provider<SecurityPolicy> securityPolicyProvider, Provider<WebViewCachePrimer> screenHelperProvider, Provider<SdkManager> sessionControllerProvider) {
    return new TabsActivityInjector(fragmentRouterProvider, offlineManagerProvider, analyticsLoggerProvider, pushActionHandlerProvider, offlineStateProvider, geolocationInitializerProvider, dndPreferencesProvider, pinManagerProvider, badgeCountsProvider, uiRulesObserverProvider, userSessionProvider, cacheManagementObserverProvider, offlineSnackbarObserverProvider, viewModelFactoryProvider, resumeHelperProvider, analyticsProviderProvider, dndCheckPendingProvider, notificationManagerProvider, themedActivityHelperProvider, colorResolverProvider, bindingHelperProvider, networkMonitorProviderProvider, securityPolicyProvider, screenHelperProvider, sessionControllerProvider);
  }

  @Override
  public void injectMembers(TabsActivity instance) {
    injectFragmentRouter(instance, fragmentRouterProvider.get());
    injectOfflineManager(instance, offlineManagerProvider.get());
    injectAnalyticsLogger(instance, analyticsLoggerProvider.get());
    injectPushActionHandler(instance, pushActionHandlerProvider.get());
    injectOfflineState(instance, offlineStateProvider.get());
    injectGeolocationInitializer(instance, geolocationInitializerProvider.get());
    injectDndPreferences(instance, dndPreferencesProvider.get());
    injectPinManager(instance, pinManagerProvider.get());
    injectBadgeCounts(instance, badgeCountsProvider.get());
    injectUiRulesObserver(instance, uiRulesObserverProvider.get());
    injectUserSession(instance, userSessionProvider.get());
    injectCacheManagementObserver(instance, cacheManagementObserverProvider.get());
    injectOfflineSnackbarObserver(instance, offlineSnackbarObserverProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectResumeHelper(instance, resumeHelperProvider.get());
    // Passes the provider itself, so the activity fetches the SDK tracker when it needs it;
    // whether each get returns the same instance depends on the binding's scope.
    injectAnalyticsProvider(instance, analyticsProviderProvider);
    // The Boolean from get is unboxed for the primitive parameter, so this provider must not yield
    // null.
    injectDndCheckPending(instance, dndCheckPendingProvider.get());
    injectNotificationManager(instance, notificationManagerProvider.get());
    injectThemedActivityHelper(instance, themedActivityHelperProvider.get());
    injectColorResolver(instance, colorResolverProvider.get());
    injectBindingHelper(instance, bindingHelperProvider.get());
    // Also passed unresolved, so no VirtualAgentManager is obtained until the activity calls get.
    injectNetworkMonitorProvider(instance, networkMonitorProviderProvider);
    injectSecurityPolicy(instance, securityPolicyProvider.get());
    injectScreenHelper(instance, screenHelperProvider.get());
    injectSessionController(instance, sessionControllerProvider.get());
  }

  /**
   * Stores the FragmentNavigator in the fragmentRouter field; the parameter type fixes what is
   * held.
   */
  public static void injectFragmentRouter(TabsActivity instance, FragmentNavigator fragmentRouter) {
    instance.fragmentRouter = fragmentRouter;
  }

  /**
   * The offlineManager field receives an OutboxManager, the type MoreTabFragment also receives
   * through its own injector.
   */
  public static void injectOfflineManager(TabsActivity instance, OutboxManager offlineManager) {
    instance.offlineManager = offlineManager;
  }

  /**
   * The analyticsLogger field receives a DestinationRouter, the type FragmentNavigator also uses
   * to build fragments.
   */
  public static void injectAnalyticsLogger(TabsActivity instance,
      DestinationRouter analyticsLogger) {
    instance.analyticsLogger = analyticsLogger;
  }

  /**
   * The pushActionHandler field holds the app.notification AnalyticsTracker, not the SDK tracker
   * supplied through analyticsProvider.
   */
  public static void injectPushActionHandler(TabsActivity instance,
      AnalyticsTracker pushActionHandler) {
    instance.pushActionHandler = pushActionHandler;
  }

  /**
   * The offlineState field receives an OfflineModeManager.
   */
  public static void injectOfflineState(TabsActivity instance, OfflineModeManager offlineState) {
    instance.offlineState = offlineState;
  }

  public static void injectGeolocationInitializer(TabsActivity instance,
      GeolocationInitializer geolocationInitializer) {
    instance.geolocationInitializer = geolocationInitializer;
  }

  /**
   * The dndPreferences field receives the AppPreferences instance.
   */
  public static void injectDndPreferences(TabsActivity instance,
      AppPreferences dndPreferences) {
    instance.dndPreferences = dndPreferences;
  }

  public static void injectPinManager(TabsActivity instance, PinManager pinManager) {
    instance.pinManager = pinManager;
  }

  /**
   * The badgeCounts field receives a PushNotificationsRepository. Whether it is the same instance
   * MoreTabFragment receives depends on the binding's scope.
   */
  public static void injectBadgeCounts(TabsActivity instance,
      PushNotificationsRepository badgeCounts) {
    instance.badgeCounts = badgeCounts;
  }

  public static void injectUiRulesObserver(TabsActivity instance,
      MobileUIRulesLifecycleObserver uiRulesObserver) {
    instance.uiRulesObserver = uiRulesObserver;
  }

  /**
   * The userSession field receives a PerformanceTraceDispatcher.
   */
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

  /**
   * The resumeHelper field receives an AppseePreferencesPresenter.
   */
  public static void injectResumeHelper(TabsActivity instance, AppseePreferencesPresenter resumeHelper) {
    instance.resumeHelper = resumeHelper;
  }

  /**
   * Stores a Provider of the SDK tracker, the same kind of field FragmentNavigator has, so both
   * obtain the tracker on demand.
   */
  public static void injectAnalyticsProvider(TabsActivity instance,
      Provider<com.zennetec.sdk.analytics.AnalyticsTracker> analyticsProvider) {
    instance.analyticsProvider = analyticsProvider;
  }

  /**
   * Takes a primitive, so the field can never hold null; a direct call with a Boolean unboxes it
   * first.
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

  /**
   * The colorResolver field receives ThemeColors2, the type MoreTabFragment receives as
   * themeColors.
   */
  public static void injectColorResolver(TabsActivity instance, ThemeColors2 colorResolver) {
    instance.colorResolver = colorResolver;
  }

  /**
   * The bindingHelper field receives a SnackbarActionObserver.
   */
  public static void injectBindingHelper(TabsActivity instance,
      SnackbarActionObserver bindingHelper) {
    instance.bindingHelper = bindingHelper;
  }

  /**
   * Stores the Provider rather than an instance; the activity must call get to obtain a
   * VirtualAgentManager.
   */
  public static void injectNetworkMonitorProvider(TabsActivity instance,
      Provider<VirtualAgentManager> networkMonitorProvider) {
    instance.networkMonitorProvider = networkMonitorProvider;
  }

  public static void injectSecurityPolicy(TabsActivity instance,
      SecurityPolicy securityPolicy) {
    instance.securityPolicy = securityPolicy;
  }

  /**
   * The screenHelper field receives a WebViewCachePrimer.
   */
  public static void injectScreenHelper(TabsActivity instance, WebViewCachePrimer screenHelper) {
    instance.screenHelper = screenHelper;
  }

  /**
   * The sessionController field receives an SdkManager and is the last field injectMembers sets.
   */
  public static void injectSessionController(TabsActivity instance,
      SdkManager sessionController) {
    instance.sessionController = sessionController;
  }
}
