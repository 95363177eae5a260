/*
 * Builds a new DateFormatUtils on each get() from the locale and time zone the graph provides at
 * that moment. Each instance keeps the locale and zone it was made with. formatDate and
 * formatDateTime use that zone, while formatTime uses UTC and parse reads server timestamps as
 * UTC.
 */
package com.zennetec.nowchat.helpers;

import dagger.internal.Factory;
import java.util.Locale;
import java.util.TimeZone;
import javax.inject.Provider;

/**
 * Each get() builds a new DateFormatUtils from what the providers return.
 */
public final class DateFormatUtils_Factory implements Factory<DateFormatUtils> {
  private final Provider<Locale> localeProvider;

  private final Provider<TimeZone> timeZoneProvider;

  public DateFormatUtils_Factory(Provider<Locale> localeProvider, Provider<TimeZone> timeZoneProvider) {
    this.localeProvider = localeProvider;
    this.timeZoneProvider = timeZoneProvider;
  }

  @Override
  public DateFormatUtils get() {
    DateFormatUtils instance = newInstance(localeProvider.get(), timeZoneProvider.get());
    return instance;
  }

  public static DateFormatUtils_Factory create(Provider<Locale> localeProvider, Provider<TimeZone> timeZoneProvider) {
    return new DateFormatUtils_Factory(localeProvider, timeZoneProvider);
  }

  public static DateFormatUtils newInstance(Locale locale, TimeZone timeZone) {
    return new DateFormatUtils(locale, timeZone);
  }
}
