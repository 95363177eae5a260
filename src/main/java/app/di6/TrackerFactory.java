/*
 * Dagger factory yielding ThemeColors2 from AppModule2.getNotificationSettings, given a
 * ThemeColorHolder resolved from the provider at each get(). The factory stores only the module
 * and the provider, so no holder is fetched until get() runs. A null result fails with a
 * NullPointerException.
 */
package app.di6;

import app.theme.ThemeColorHolder;
import app.theme.ThemeColors2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TrackerFactory implements Factory<ThemeColors2> {
  private final AppModule2 component;

  private final Provider<ThemeColorHolder> provider;

  public TrackerFactory(AppModule2 component, Provider<ThemeColorHolder> provider) {
    this.component = component;
    this.provider = provider;
  }

  @Override
  public ThemeColors2 get() {
    return provide(component, provider.get());
  }

  public static TrackerFactory create(AppModule2 component,
      Provider<ThemeColorHolder> provider) {
    return new TrackerFactory(component, provider);
  }

  public static ThemeColors2 provide(AppModule2 instance, ThemeColorHolder holder) {
    return Preconditions.checkNotNullFromProvides(instance.getNotificationSettings(holder));
  }
}
