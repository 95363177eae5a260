/*
 * Creates AlarmScheduler objects from an injected AlarmManager provider, building a new scheduler
 * on every get() call.
 */
package app.util;

import android.app.AlarmManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AlarmSchedulerFactory implements Factory<AlarmScheduler> {
  private final Provider<AlarmManager> alarmManagerProvider;

  public AlarmSchedulerFactory(Provider<AlarmManager> alarmManagerProvider) {
    this.alarmManagerProvider = alarmManagerProvider;
  }

  @Override
  public AlarmScheduler get() {
    return newInstance(alarmManagerProvider.get());
  }

  /**
   * Static counterpart of the constructor; it stores the provider without resolving it.
   */
  public static AlarmSchedulerFactory create(Provider<AlarmManager> alarmManagerProvider) {
    return new AlarmSchedulerFactory(alarmManagerProvider);
  }

  /**
   * Builds a scheduler from an AlarmManager the caller already has, bypassing the provider.
   */
  public static AlarmScheduler newInstance(AlarmManager alarmManager) {
    return new AlarmScheduler(alarmManager);
  }
}
