package app.di6;

import android.content.Context;
import android.content.Intent;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class IntentFactory2 implements Factory<Intent> {
  private final Provider<Context> contextProvider;

  public IntentFactory2(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static IntentFactory2 create(Provider<Context> contextProvider) {
    return new IntentFactory2(contextProvider);
  }

  /**
   * Builds a new Intent targeting LocationPostAlarmReceiver on every call.
   */
  public static Intent provideIntent(Context context) {
    return Preconditions.checkNotNullFromProvides(AlarmIntents.createLocationPostIntent(context));
  }

  @Override
  public Intent get() {
    return provideIntent(contextProvider.get());
  }
}
