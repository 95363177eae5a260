package app.util;

import android.app.AlarmManager;

import mn.e;

import yo.a;

public final class AlarmSchedulerFactory implements e<AlarmScheduler> {
  private final a<AlarmManager> alarmManagerProvider;

  public AlarmSchedulerFactory(a<AlarmManager> alarmManagerProvider) {
    this.alarmManagerProvider = alarmManagerProvider;
  }

  @Override
  public AlarmScheduler get() {
    return newInstance(alarmManagerProvider.get());
  }

  public static AlarmSchedulerFactory create(a<AlarmManager> alarmManagerProvider) {
    return new AlarmSchedulerFactory(alarmManagerProvider);
  }

  public static AlarmScheduler newInstance(AlarmManager alarmManager) {
    return new AlarmScheduler(alarmManager);
  }
}
