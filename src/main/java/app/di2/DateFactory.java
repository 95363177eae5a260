/*
 * Supplies a Date from AppModule2.provideNow with no inputs besides the module; get calls the
 * module every time and throws NullPointerException if it returns null.
 */
package app.di2;

import java.util.Date;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

public final class DateFactory implements Factory<Date> {
  private final AppModule2 appModule2;

  public DateFactory(AppModule2 appModule2) {
    this.appModule2 = appModule2;
  }

  public static DateFactory create(AppModule2 appModule2) {
    return new DateFactory(appModule2);
  }

  public static Date provideDate(AppModule2 appModule2) {
    return Preconditions.checkNotNullFromProvides(appModule2.provideNow());
  }

  @Override
  public Date get() {
    return provideDate(appModule2);
  }
}
