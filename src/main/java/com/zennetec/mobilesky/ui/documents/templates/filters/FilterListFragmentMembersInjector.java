package com.zennetec.mobilesky.ui.documents.templates.filters;

import androidx.lifecycle.ViewModelProvider;

import app.data2.ReleaseFamily;
import app.data2.ServiceNowManager;
import app.debugdrawer2.PerformanceTraceDispatcher;
import app.theme.ThemeColors2;
import dagger.MembersInjector;

/**
 * Writes fields directly, so they must stay visible to this package. They must be set before
 * onCreate: setupViewModel reads viewModelFactory, and onCreateView reads themeHelper.
 */
public final class FilterListFragmentMembersInjector implements MembersInjector<FilterListFragment> {
  public static void injectCategoryState(FilterListFragment instance,
      ReleaseFamily categoryState) {
    instance.categoryState = categoryState;
  }

  public static void injectNavigator(FilterListFragment instance,
      PerformanceTraceDispatcher navigator) {
    instance.navigator = navigator;
  }

  public static void injectPageSource(FilterListFragment instance, ServiceNowManager pageSource) {
    instance.pageSource = pageSource;
  }

  public static void injectThemeHelper(FilterListFragment instance, ThemeColors2 themeHelper) {
    instance.themeHelper = themeHelper;
  }

  public static void injectViewModelFactory(FilterListFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
