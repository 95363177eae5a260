package app.debugdrawer;

import mn.e;

import app.storage.PreferencesProvider;

import yo.a;

/**
 * Builds a new DebugPreferences on every get(), asking the provider for PreferencesProvider each
 * time. No instance is reused.
 */
public final class DetailPresenterFactory implements e<DebugPreferences> {
  private final a<PreferencesProvider> preferencesProvider;

  public DetailPresenterFactory(a<PreferencesProvider> preferencesProvider) {
    this.preferencesProvider = preferencesProvider;
  }

  public static DetailPresenterFactory create(a<PreferencesProvider> preferencesProvider) {
    return new DetailPresenterFactory(preferencesProvider);
  }

  public static DebugPreferences newInstance(PreferencesProvider preferencesProvider) {
    return new DebugPreferences(preferencesProvider);
  }

  @Override
  public DebugPreferences get() {
    return newInstance(preferencesProvider.get());
  }
}
