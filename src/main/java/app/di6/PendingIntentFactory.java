/*
 * Dagger factory for the PendingIntent returned by AlarmIntents.createStopTrackingPendingIntent.
 * On each get() it resolves a Context and then an Intent from their providers and passes both
 * straight through, with no module instance involved. The result is null-checked, so a missing
 * PendingIntent fails with a NullPointerException at injection.
 */
package app.di6;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PendingIntentFactory implements Factory<PendingIntent> {
  private final Provider<Context> contextProvider;

  private final Provider<Intent> intentProvider;

  public PendingIntentFactory(Provider<Context> contextProvider,
      Provider<Intent> intentProvider) {
    this.contextProvider = contextProvider;
    this.intentProvider = intentProvider;
  }

  @Override
  public PendingIntent get() {
    return provide(contextProvider.get(), intentProvider.get());
  }

  public static PendingIntentFactory create(Provider<Context> contextProvider,
      Provider<Intent> intentProvider) {
    return new PendingIntentFactory(contextProvider, intentProvider);
  }

  public static PendingIntent provide(Context context, Intent intent) {
    return Preconditions.checkNotNullFromProvides(AlarmIntents.createStopTrackingPendingIntent(context, intent));
  }
}
