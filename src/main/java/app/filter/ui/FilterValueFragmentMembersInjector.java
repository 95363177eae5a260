package app.filter.ui;

import androidx.lifecycle.ViewModelProvider;

import app.data2.ReleaseFamily;
import app.theme.ThemeColors2;

import com.zennetec.sdk.analytics.AnalyticsTracker;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Static setters that write FilterValueListFragment fields directly. They do no null checks, and
 * each must run before the field is read.
 */
public final class FilterValueFragmentMembersInjector
    implements MembersInjector<FilterValueListFragment> {

  /**
   * Writes the appConfig field.
   */
  public static void injectEventBus(FilterValueListFragment instance, ReleaseFamily appConfig) {
    instance.appConfig = appConfig;
  }

  public static void injectAnalyticsProvider(
      FilterValueListFragment instance, Provider<AnalyticsTracker> analyticsProvider) {
    instance.analyticsProvider = analyticsProvider;
  }

  /**
   * Writes the provider field.
   */
  public static void injectTracker(FilterValueListFragment instance, ThemeColors2 provider) {
    instance.provider = provider;
  }

  public static void injectViewModelFactory(
      FilterValueListFragment instance, ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
