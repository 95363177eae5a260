package app.di6;

import android.app.AlarmManager;
import android.content.Context;

/**
 * Holds no module instance, because the AppModule2 method it uses is static.
 */
public final class AlarmManagerFactory implements mn.e<AlarmManager> {
  private final yo.a<Context> contextProvider;

  public AlarmManagerFactory(yo.a<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static AlarmManagerFactory create(yo.a<Context> contextProvider) {
    return new AlarmManagerFactory(contextProvider);
  }

  /**
   * Can be called directly with any Context, without a factory.
   */
  public static AlarmManager provideAlarmManager(Context context) {
    return mn.j.f(AppModule2.getAlarmManager(context));
  }

  @Override
  public AlarmManager get() {
    return provideAlarmManager(contextProvider.get());
  }
}
