/*
 * Supplies a java.util TimeZone from ApplicationModule.provideDeviceTimezone, which takes no
 * arguments, so the factory holds no providers and create() needs none.
 */
package com.zennetec.nowchat.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import java.util.TimeZone;
import javax.inject.Provider;

/**
 * Provides TimeZone through ApplicationModule.provideDeviceTimezone.
 */
public final class ApplicationModule_ProvideDeviceTimezoneFactory implements Factory<TimeZone> {

  public ApplicationModule_ProvideDeviceTimezoneFactory() {
  }

  @Override
  public TimeZone get() {
    return provideDeviceTimezone();
  }

  public static ApplicationModule_ProvideDeviceTimezoneFactory create() {
    return new ApplicationModule_ProvideDeviceTimezoneFactory();
  }

  /**
   * A null TimeZone from the module triggers a NullPointerException here.
   */
  public static TimeZone provideDeviceTimezone() {
    return Preconditions.checkNotNullFromProvides(ApplicationModule.provideDeviceTimezone());
  }
}
