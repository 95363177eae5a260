/*
 * Supplies AlarmManager from a Context provider. Because provideAlarmManager is static, no module
 * instance is kept.
 */
package app.di2;

import android.app.AlarmManager;
import android.content.Context;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ProvideAlarmManagerFactory implements Factory<AlarmManager> {
  private final Provider<Context> contextProvider;

  public ProvideAlarmManagerFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static ProvideAlarmManagerFactory create(Provider<Context> contextProvider) {
    return new ProvideAlarmManagerFactory(contextProvider);
  }

  public static AlarmManager proxyProvideAlarmManager(Context context) {
    // Throws NullPointerException when the system gives no AlarmManager for the context.
    return Preconditions.checkNotNullFromProvides(AppModule2.provideAlarmManager(context));
  }

  @Override
  public AlarmManager get() {
    return proxyProvideAlarmManager(contextProvider.get());
  }
}
