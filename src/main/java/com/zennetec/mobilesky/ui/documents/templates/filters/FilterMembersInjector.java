package com.zennetec.mobilesky.ui.documents.templates.filters;

import androidx.lifecycle.ViewModelProvider;

import app.theme.ThemeColors2;
import dagger.MembersInjector;

/**
 * Writes fields directly, so FilterDialog must keep them visible to this package.
 */
public final class FilterMembersInjector implements MembersInjector<FilterDialog> {
  public static void injectTracker(FilterDialog instance, ThemeColors2 tracker) {
    instance.themeColors = tracker;
  }

  public static void injectViewModelFactory(FilterDialog instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
