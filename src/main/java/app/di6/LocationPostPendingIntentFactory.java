/*
 * Supplies the location-post PendingIntent by passing a Context and an Intent, each from its
 * provider, to AlarmIntents.createLocationPostPendingIntent.
 */
package app.di6;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class LocationPostPendingIntentFactory implements Factory<PendingIntent> {
  private final Provider<Context> contextProvider;

  /**
   * Whatever Intent this provider yields is wrapped with request code 1 and the update-current,
   * immutable flags.
   */
  private final Provider<Intent> intentProvider;

  public LocationPostPendingIntentFactory(Provider<Context> contextProvider,
      Provider<Intent> intentProvider) {
    this.contextProvider = contextProvider;
    this.intentProvider = intentProvider;
  }

  public static LocationPostPendingIntentFactory create(Provider<Context> contextProvider,
      Provider<Intent> intentProvider) {
    return new LocationPostPendingIntentFactory(contextProvider, intentProvider);
  }

  public static PendingIntent provideLocationPostPendingIntent(Context context, Intent intent) {
    return Preconditions.checkNotNullFromProvides(AlarmIntents.createLocationPostPendingIntent(context, intent));
  }

  @Override
  public PendingIntent get() {
    // Because of FLAG_UPDATE_CURRENT, an equal Intent yields a PendingIntent matching any earlier
    // one, and its extras are refreshed rather than a second target being created.
    return provideLocationPostPendingIntent(contextProvider.get(), intentProvider.get());
  }
}
