package com.zennetec.mobilesky.ui.documents.templates.calendar;

import app.debugdrawer2.PerformanceTraceDispatcher;

import dagger.MembersInjector;

public final class CalendarViewModelInjector implements MembersInjector<CalendarViewModel> {
  /**
   * Writes the package-private field directly. Passing null turns tracing off.
   */
  public static void injectNavigator(CalendarViewModel instance, PerformanceTraceDispatcher navigator) {
    instance.navigator = navigator;
  }


}
