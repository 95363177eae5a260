package com.zennetec.mobilesky.ui;

import com.zennetec.mobilesky.ui.dynamic_menu.core.FragmentNavigator;
import com.zennetec.mobilesky.ui.offline.CacheManagementLifecycleObserver;
import com.zennetec.mobilesky.ui.offline.OfflineSnackbarLifecycleObserver;
import com.zennetec.mobilesky.ui.pin.PinManager;
import com.zennetec.mobilesky.ui.theming.ThemedActivityHelper;
import app.notification.AnalyticsTracker;
import app.data2.ServiceNowManager;
import snackbar.SnackbarPresenter;
import app.theme.ThemeColors2;
import app.viewmodel2.ViewModelFactory2;
import dagger.MembersInjector;

/**
 * Static setters that write each dependency straight into a SingleTabActivity field, one method
 * per field. Those fields must stay visible within this package and keep their names and types, or
 * these assignments stop compiling.
 */
public final class SingleTabActivity_MembersInjector implements MembersInjector<SingleTabActivity> {

  /**
   * No setter checks its argument, so a null passed in is stored as is. Each call touches only the
   * instance given; this class holds no state.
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
      ServiceNowManager authManager) {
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
      ViewModelFactory2 viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
