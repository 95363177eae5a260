/*
 * Dagger members injector for CalendarViewModel that sets its navigator field, either from its own
 * provider through injectMembers or directly through the static injectNavigator, which
 * CalendarViewModelFactory calls after construction.
 */
package com.zennetec.mobilesky.ui.documents.templates.calendar;

import app.debugdrawer2.PerformanceTraceDispatcher;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CalendarViewModelInjector implements MembersInjector<CalendarViewModel> {
  private final Provider<PerformanceTraceDispatcher> navigatorProvider;

  public CalendarViewModelInjector(Provider<PerformanceTraceDispatcher> navigatorProvider) {
    this.navigatorProvider = navigatorProvider;
  }

  @Override
  public void injectMembers(CalendarViewModel instance) {
    injectNavigator(instance, navigatorProvider.get());
  }

  public static void injectNavigator(CalendarViewModel instance, PerformanceTraceDispatcher navigator) {
    // Replaces any dispatcher set before.
    instance.navigator = navigator;
  }


}
