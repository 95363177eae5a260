package app.di6;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

public final class PendingIntentFactory2 implements mn.e<PendingIntent> {
  private final yo.a<Context> contextProvider;

  private final yo.a<Intent> intentProvider;

  public PendingIntentFactory2(yo.a<Context> contextProvider,
      yo.a<Intent> intentProvider) {
    this.contextProvider = contextProvider;
    this.intentProvider = intentProvider;
  }

  public static PendingIntentFactory2 create(yo.a<Context> contextProvider,
      yo.a<Intent> intentProvider) {
    return new PendingIntentFactory2(contextProvider, intentProvider);
  }

  /**
   * Uses request code 1 and the same flags as AlarmIntents. A matching call with an equal intent
   * returns the same PendingIntent with refreshed extras.
   */
  public static PendingIntent providePendingIntent(Context context, Intent intent) {
    return mn.j.f(AlarmIntents.createLocationPostPendingIntent(context, intent));
  }

  @Override
  public PendingIntent get() {
    // The Context resolves before the intent.
    return providePendingIntent(contextProvider.get(), intentProvider.get());
  }
}
