package app.di2;

import android.app.AlarmManager;
import android.content.Context;

/**
 * Keeps no module, since AppModule2.provideAlarmManager is static and needs only the Context.
 */
public final class ProvideAlarmManagerFactory implements mn.e<AlarmManager> {
  private final yo.a<Context> contextProvider;

  public ProvideAlarmManagerFactory(yo.a<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static ProvideAlarmManagerFactory create(yo.a<Context> contextProvider) {
    return new ProvideAlarmManagerFactory(contextProvider);
  }

  public static AlarmManager proxyProvideAlarmManager(Context context) {
    return mn.j.f(AppModule2.provideAlarmManager(context));
  }

  @Override
  public AlarmManager get() {
    return proxyProvideAlarmManager(contextProvider.get());
  }
}
