/*
 * Dagger members injector that fills two package-visible fields of a CalendarFragment:
 * injectMembers takes one value from each provider and passes it to the matching static method,
 * which can also be called alone to set just that field.
 */
package com.zennetec.mobilesky.ui.documents.templates.calendar;

import androidx.lifecycle.ViewModelProvider;

import com.zennetec.mobilesky.ui.dynamic_menu.core.TabManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CalendarFragmentInjector implements MembersInjector<CalendarFragment> {
  private final Provider<TabManager> optionsProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public CalendarFragmentInjector(Provider<TabManager> optionsProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.optionsProvider = optionsProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  @Override
  public void injectMembers(CalendarFragment instance) {
    injectOptions(instance, optionsProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectOptions(CalendarFragment instance, TabManager tabController) {
    // The TabManager comes in under the name injectOptions but is stored in the fragment's
    // tabController field.
    instance.tabController = tabController;
  }


  public static void injectViewModelFactory(CalendarFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    // The factory is stored in the field named viewModelFactory3.
    instance.viewModelFactory3 = viewModelFactory;
  }


}
