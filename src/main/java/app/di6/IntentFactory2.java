package app.di6;

import android.content.Context;
import android.content.Intent;

public final class IntentFactory2 implements mn.e<Intent> {
  private final yo.a<Context> contextProvider;

  public IntentFactory2(yo.a<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static IntentFactory2 create(yo.a<Context> contextProvider) {
    return new IntentFactory2(contextProvider);
  }

  /**
   * Builds a new Intent targeting LocationPostAlarmReceiver on every call.
   */
  public static Intent provideIntent(Context context) {
    return mn.j.f(AlarmIntents.createLocationPostIntent(context));
  }

  @Override
  public Intent get() {
    return provideIntent(contextProvider.get());
  }
}
