/*
 * A Dagger Factory that builds a new DebugPreferences from a PreferencesProvider.
 */
package app.debugdrawer;

import dagger.internal.Factory;

import app.storage.PreferencesProvider;

import javax.inject.Provider;

public final class DetailPresenterFactory implements Factory<DebugPreferences> {
  private final Provider<PreferencesProvider> preferencesProvider;

  public DetailPresenterFactory(Provider<PreferencesProvider> preferencesProvider) {
    this.preferencesProvider = preferencesProvider;
  }

  public static DetailPresenterFactory create(Provider<PreferencesProvider> preferencesProvider) {
    return new DetailPresenterFactory(preferencesProvider);
  }

  public static DebugPreferences newInstance(PreferencesProvider preferencesProvider) {
    return new DebugPreferences(preferencesProvider);
  }

  @Override
  public DebugPreferences get() {
    // Every get call resolves the provider and builds a new instance, so no DebugPreferences is
    // reused by this factory.
    return newInstance(preferencesProvider.get());
  }
}
