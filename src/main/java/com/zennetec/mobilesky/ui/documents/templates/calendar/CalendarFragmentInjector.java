package com.zennetec.mobilesky.ui.documents.templates.calendar;

import androidx.lifecycle.ViewModelProvider;

import com.zennetec.mobilesky.ui.dynamic_menu.core.TabManager;

import dagger.MembersInjector;

/**
 * Writes CalendarFragment's package-private fields directly. Call both methods before the fragment
 * reads tabController or viewModelFactory3.
 */
public final class CalendarFragmentInjector implements MembersInjector<CalendarFragment> {
  public static void injectOptions(CalendarFragment instance, TabManager tabController) {
    instance.tabController = tabController;
  }


  public static void injectViewModelFactory(CalendarFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory3 = viewModelFactory;
  }


}
