/*
 * Supplies the location-post Intent by calling AlarmIntents.createLocationPostIntent with a
 * Context from the provider on each get().
 */
package app.di6;

import android.content.Context;
import android.content.Intent;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class LocationPostIntentFactory implements Factory<Intent> {
  private final Provider<Context> contextProvider;

  public LocationPostIntentFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static LocationPostIntentFactory create(Provider<Context> contextProvider) {
    return new LocationPostIntentFactory(contextProvider);
  }

  public static Intent provideLocationPostIntent(Context context) {
    // Each call creates a new Intent, so one caller's added extras don't affect another's. A null
    // result would throw NullPointerException.
    return Preconditions.checkNotNullFromProvides(AlarmIntents.createLocationPostIntent(context));
  }

  @Override
  public Intent get() {
    return provideLocationPostIntent(contextProvider.get());
  }
}
