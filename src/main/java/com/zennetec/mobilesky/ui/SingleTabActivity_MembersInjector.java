/*
 * Fills the eleven dependency fields of a SingleTabActivity from Dagger providers. The constructor
 * or the static create factory keeps one Provider per dependency. injectMembers calls get() on
 * each provider in a fixed order and hands the value to a public static inject method, which
 * writes one field on the activity. The providers stay with this injector and are reused for every
 * activity it fills, while each resolved value is stored only on the instance passed in.
 */
package com.zennetec.mobilesky.ui;

import com.zennetec.mobilesky.ui.dynamic_menu.core.FragmentNavigator;
import com.zennetec.mobilesky.ui.offline.CacheManagementLifecycleObserver;
import com.zennetec.mobilesky.ui.offline.OfflineSnackbarLifecycleObserver;
import com.zennetec.mobilesky.ui.pin.PinManager;
import com.zennetec.mobilesky.ui.theming.ThemedActivityHelper;
import app.notification.AnalyticsTracker;
import app.data2.SdkManager;
import snackbar.SnackbarPresenter;
import app.theme.ThemeColors2;
import app.viewmodel2.ViewModelFactory;
import dagger.MembersInjector;

import javax.inject.Provider;

public final class SingleTabActivity_MembersInjector implements MembersInjector<SingleTabActivity> {
  /**
   * Provider names follow the inject methods, not the provided types: navigatorProvider yields a
   * SnackbarPresenter, secondaryDelegateProvider an AnalyticsTracker, viewModelProvider a
   * ThemeColors2 and securityPolicyProvider a ViewModelFactory. None is resolved until
   * injectMembers runs.
   */
  private final Provider<CacheManagementLifecycleObserver> cacheManagementObserverProvider;
  private final Provider<FragmentNavigator> dynamicMenuRulesProvider;
  private final Provider<SnackbarPresenter> navigatorProvider;
  private final Provider<MobileUIRulesLifecycleObserver> mobileUiRulesObserverProvider;
  private final Provider<AnalyticsTracker> secondaryDelegateProvider;
  private final Provider<OfflineSnackbarLifecycleObserver> offlineSnackbarObserverProvider;
  private final Provider<PinManager> pinManagerProvider;
  private final Provider<SdkManager> sessionHandlerProvider;
  private final Provider<ThemeColors2> viewModelProvider;
  private final Provider<ThemedActivityHelper> themeHelperProvider;
  private final Provider<ViewModelFactory> securityPolicyProvider;

  /**
   * Stores the providers without calling them. Every parameter has a distinct Provider type, so an
   * argument passed in the wrong position fails to compile instead of injecting the wrong object.
   */
  public SingleTabActivity_MembersInjector(Provider<CacheManagementLifecycleObserver> cacheManagementObserverProvider, Provider<FragmentNavigator> dynamicMenuRulesProvider, Provider<SnackbarPresenter> navigatorProvider, Provider<MobileUIRulesLifecycleObserver> mobileUiRulesObserverProvider, Provider<AnalyticsTracker> secondaryDelegateProvider, Provider<OfflineSnackbarLifecycleObserver> offlineSnackbarObserverProvider, Provider<PinManager> pinManagerProvider, Provider<SdkManager> sessionHandlerProvider, Provider<ThemeColors2> viewModelProvider, Provider<ThemedActivityHelper> themeHelperProvider, Provider<ViewModelFactory> securityPolicyProvider) {
    this.cacheManagementObserverProvider = cacheManagementObserverProvider;
    this.dynamicMenuRulesProvider = dynamicMenuRulesProvider;
    this.navigatorProvider = navigatorProvider;
    this.mobileUiRulesObserverProvider = mobileUiRulesObserverProvider;
    this.secondaryDelegateProvider = secondaryDelegateProvider;
    this.offlineSnackbarObserverProvider = offlineSnackbarObserverProvider;
    this.pinManagerProvider = pinManagerProvider;
    this.sessionHandlerProvider = sessionHandlerProvider;
    this.viewModelProvider = viewModelProvider;
    this.themeHelperProvider = themeHelperProvider;
    this.securityPolicyProvider = securityPolicyProvider;
  }

  /**
   * Forwards its arguments unchanged to the constructor, in the same order.
   */
  public static MembersInjector<SingleTabActivity> create(Provider<CacheManagementLifecycleObserver> cacheManagementObserverProvider, Provider<FragmentNavigator> dynamicMenuRulesProvider, Provider<SnackbarPresenter> navigatorProvider, Provider<MobileUIRulesLifecycleObserver> mobileUiRulesObserverProvider, Provider<AnalyticsTracker> secondaryDelegateProvider, Provider<OfflineSnackbarLifecycleObserver> offlineSnackbarObserverProvider, Provider<PinManager> pinManagerProvider, Provider<SdkManager> sessionHandlerProvider, Provider<ThemeColors2> viewModelProvider, Provider<ThemedActivityHelper> themeHelperProvider, Provider<ViewModelFactory> securityPolicyProvider) {
    return new SingleTabActivity_MembersInjector(cacheManagementObserverProvider, dynamicMenuRulesProvider, navigatorProvider, mobileUiRulesObserverProvider, secondaryDelegateProvider, offlineSnackbarObserverProvider, pinManagerProvider, sessionHandlerProvider, viewModelProvider, themeHelperProvider, securityPolicyProvider);
  }

  /**
   * Resolves each provider once per call, in the listed order. The inject methods assign without
   * checks, so a provider that returns null leaves the matching field null.
   */
  @Override
  public void injectMembers(SingleTabActivity instance) {
    injectCacheManagementObserver(instance, cacheManagementObserverProvider.get());
    injectDynamicMenuRules(instance, dynamicMenuRulesProvider.get());
    injectNavigator(instance, navigatorProvider.get());
    injectMobileUiRulesObserver(instance, mobileUiRulesObserverProvider.get());
    injectSecondaryDelegate(instance, secondaryDelegateProvider.get());
    injectOfflineSnackbarObserver(instance, offlineSnackbarObserverProvider.get());
    injectPinManager(instance, pinManagerProvider.get());
    injectSessionHandler(instance, sessionHandlerProvider.get());
    injectViewModel(instance, viewModelProvider.get());
    injectThemeHelper(instance, themeHelperProvider.get());
    injectSecurityPolicy(instance, securityPolicyProvider.get());
  }


  /**
   * Each static inject method assigns one activity field directly, so that field must stay visible
   * within this package, and a single dependency can be set without any Provider. Several methods
   * write fields named differently from the method: injectDynamicMenuRules writes
   * navigationHelper, injectNavigator writes eventTracker, injectSecondaryDelegate writes
   * cacheObserver, injectSessionHandler writes authManager, injectViewModel writes sessionStore,
   * injectThemeHelper writes themedActivityHelper and injectSecurityPolicy writes
   * viewModelFactory.
   */
  public static void injectCacheManagementObserver(SingleTabActivity instance,
      CacheManagementLifecycleObserver cacheManagementObserver) {
    instance.cacheManagementObserver = cacheManagementObserver;
  }

  public static void injectDynamicMenuRules(SingleTabActivity instance,
      FragmentNavigator navigationHelper) {
    instance.navigationHelper = navigationHelper;
  }

  public static void injectNavigator(SingleTabActivity instance, SnackbarPresenter eventTracker) {
    instance.eventTracker = eventTracker;
  }

  public static void injectMobileUiRulesObserver(SingleTabActivity instance,
      MobileUIRulesLifecycleObserver mobileUIRulesObserver) {
    instance.mobileUIRulesObserver = mobileUIRulesObserver;
  }

  public static void injectSecondaryDelegate(SingleTabActivity instance,
      AnalyticsTracker cacheObserver) {
    instance.cacheObserver = cacheObserver;
  }

  public static void injectOfflineSnackbarObserver(SingleTabActivity instance,
      OfflineSnackbarLifecycleObserver offlineSnackbarObserver) {
    instance.offlineSnackbarObserver = offlineSnackbarObserver;
  }

  public static void injectPinManager(SingleTabActivity instance, PinManager pinManager) {
    instance.pinManager = pinManager;
  }

  public static void injectSessionHandler(SingleTabActivity instance,
      SdkManager authManager) {
    instance.authManager = authManager;
  }

  public static void injectViewModel(SingleTabActivity instance, ThemeColors2 sessionStore) {
    instance.sessionStore = sessionStore;
  }

  public static void injectThemeHelper(SingleTabActivity instance,
      ThemedActivityHelper themedActivityHelper) {
    instance.themedActivityHelper = themedActivityHelper;
  }

  public static void injectSecurityPolicy(SingleTabActivity instance,
      ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
