/*
 * Dagger factory that returns AppModule2.getCalendar() on every get() and keeps no instance
 * itself; a null from the module raises a NullPointerException instead of being injected.
 */
package app.di6;

import java.util.Calendar;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CalendarFactory implements Factory<Calendar> {
  private final AppModule2 component;

  public CalendarFactory(AppModule2 component) {
    this.component = component;
  }

  @Override
  public Calendar get() {
    return provide(component);
  }

  public static CalendarFactory create(AppModule2 component) {
    return new CalendarFactory(component);
  }

  public static Calendar provide(AppModule2 instance) {
    return Preconditions.checkNotNullFromProvides(instance.getCalendar());
  }
}
