/*
 * Sets the two fields of a FilterDialog from Dagger providers: trackerProvider's value goes into
 * themeColors and viewModelFactoryProvider's value into viewModelFactory. Each provider is queried
 * once per injectMembers call.
 */
package com.zennetec.mobilesky.ui.documents.templates.filters;

import androidx.lifecycle.ViewModelProvider;

import app.theme.ThemeColors2;
import dagger.MembersInjector;

import javax.inject.Provider;

public final class FilterMembersInjector implements MembersInjector<FilterDialog> {
  private final Provider<ThemeColors2> trackerProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  /**
   * Holds the providers unresolved until injectMembers runs.
   */
  public FilterMembersInjector(Provider<ThemeColors2> trackerProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.trackerProvider = trackerProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  @Override
  public void injectMembers(FilterDialog instance) {
    injectTracker(instance, trackerProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectTracker(FilterDialog instance, ThemeColors2 tracker) {
    instance.themeColors = tracker;
  }

  public static void injectViewModelFactory(FilterDialog instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
