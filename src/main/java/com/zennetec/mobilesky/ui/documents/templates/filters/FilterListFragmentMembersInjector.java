/*
 * Fills five fields of a FilterListFragment from Dagger providers. injectMembers resolves each
 * provider once per call and assigns the results in a fixed order, and the static setters can also
 * be used one at a time. The fragment reads viewModelFactory and categoryState in onCreate, so
 * injection has to finish before that.
 */
package com.zennetec.mobilesky.ui.documents.templates.filters;

import androidx.lifecycle.ViewModelProvider;

import app.data2.ReleaseFamily;
import app.data2.SdkManager;
import app.debugdrawer2.PerformanceTraceDispatcher;
import app.theme.ThemeColors2;
import dagger.MembersInjector;

import javax.inject.Provider;

public final class FilterListFragmentMembersInjector implements MembersInjector<FilterListFragment> {
  private final Provider<ReleaseFamily> categoryStateProvider;

  private final Provider<PerformanceTraceDispatcher> navigatorProvider;

  private final Provider<SdkManager> pageSourceProvider;

  private final Provider<ThemeColors2> themeHelperProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  /**
   * Stores the providers only. Values are fetched in injectMembers, once for each fragment
   * injected.
   */
  public FilterListFragmentMembersInjector(Provider<ReleaseFamily> categoryStateProvider,
      Provider<PerformanceTraceDispatcher> navigatorProvider,
      Provider<SdkManager> pageSourceProvider,
      Provider<ThemeColors2> themeHelperProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.categoryStateProvider = categoryStateProvider;
    this.navigatorProvider = navigatorProvider;
    this.pageSourceProvider = pageSourceProvider;
    this.themeHelperProvider = themeHelperProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  @Override
  public void injectMembers(FilterListFragment instance) {
    injectCategoryState(instance, categoryStateProvider.get());
    injectNavigator(instance, navigatorProvider.get());
    injectPageSource(instance, pageSourceProvider.get());
    injectThemeHelper(instance, themeHelperProvider.get());
    // viewModelFactory is set last; setupViewModel passes it to ViewModelProvider during onCreate.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectCategoryState(FilterListFragment instance,
      ReleaseFamily categoryState) {
    instance.categoryState = categoryState;
  }

  public static void injectNavigator(FilterListFragment instance,
      PerformanceTraceDispatcher navigator) {
    instance.navigator = navigator;
  }

  public static void injectPageSource(FilterListFragment instance, SdkManager pageSource) {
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
