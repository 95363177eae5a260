package app.di6;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class PendingIntentFactory2 implements Factory<PendingIntent> {
  private final Provider<Context> contextProvider;

  private final Provider<Intent> intentProvider;

  public PendingIntentFactory2(Provider<Context> contextProvider,
      Provider<Intent> intentProvider) {
    this.contextProvider = contextProvider;
    this.intentProvider = intentProvider;
  }

  public static PendingIntentFactory2 create(Provider<Context> contextProvider,
      Provider<Intent> intentProvider) {
    return new PendingIntentFactory2(contextProvider, intentProvider);
  }

  /**
   * Uses request code 1 and the same flags as AlarmIntents. A matching call with an equal intent
   * returns the same PendingIntent with refreshed extras.
   */
  public static PendingIntent providePendingIntent(Context context, Intent intent) {
    return Preconditions.checkNotNullFromProvides(AlarmIntents.createLocationPostPendingIntent(context, intent));
  }

  @Override
  public PendingIntent get() {
    // The Context resolves before the intent.
    return providePendingIntent(contextProvider.get(), intentProvider.get());
  }
}
