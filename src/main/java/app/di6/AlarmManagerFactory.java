/*
 * Supplies an AlarmManager to the Dagger graph: each get() takes a Context from the provider and
 * passes it to AppModule2.getAlarmManager.
 */
package app.di6;

import android.app.AlarmManager;
import android.content.Context;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class AlarmManagerFactory implements Factory<AlarmManager> {
  private final Provider<Context> contextProvider;

  public AlarmManagerFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static AlarmManagerFactory create(Provider<Context> contextProvider) {
    return new AlarmManagerFactory(contextProvider);
  }

  public static AlarmManager provideAlarmManager(Context context) {
    // Throws NullPointerException if getAlarmManager yields null, so an injected AlarmManager is
    // never null.
    return Preconditions.checkNotNullFromProvides(AppModule2.getAlarmManager(context));
  }

  @Override
  public AlarmManager get() {
    return provideAlarmManager(contextProvider.get());
  }
}
