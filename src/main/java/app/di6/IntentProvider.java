/*
 * Dagger factory that supplies the Intent built by AlarmIntents.createStopTrackingIntent for the
 * context the injected provider yields.
 */
package app.di6;

import android.content.Context;
import android.content.Intent;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class IntentProvider implements Factory<Intent> {
  private final Provider<Context> contextProvider;

  public IntentProvider(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public Intent get() {
    return provideIntent(contextProvider.get());
  }

  public static IntentProvider create(Provider<Context> contextProvider) {
    return new IntentProvider(contextProvider);
  }

  /**
   * A null intent from the helper makes checkNotNullFromProvides throw NullPointerException
   * instead of injecting null.
   */
  public static Intent provideIntent(Context context) {
    return Preconditions.checkNotNullFromProvides(AlarmIntents.createStopTrackingIntent(context));
  }
}
