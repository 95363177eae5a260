/*
 * Dagger factory for a Boolean computed by AppModule2.isAuthenticated from a DebugDrawerState
 * fetched on each get(). provide() returns a primitive boolean, which get() autoboxes, so the
 * value is never null and needs no null check.
 */
package app.di6;

import app.debugdrawer2.DebugDrawerState;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FlagFactory implements Factory<Boolean> {
  private final AppModule2 component;

  private final Provider<DebugDrawerState> provider;

  public FlagFactory(AppModule2 component, Provider<DebugDrawerState> provider) {
    this.component = component;
    this.provider = provider;
  }

  @Override
  public Boolean get() {
    return provide(component, provider.get());
  }

  public static FlagFactory create(AppModule2 component, Provider<DebugDrawerState> provider) {
    return new FlagFactory(component, provider);
  }

  public static boolean provide(AppModule2 instance, DebugDrawerState state) {
    return instance.isAuthenticated(state);
  }
}
