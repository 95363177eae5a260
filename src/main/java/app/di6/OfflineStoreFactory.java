/*
 * Stateless Dagger factory for a PreferencesProvider from AppModuleHelpers.provideSessionConfig().
 * Its single shared instance is built lazily by the Holder class on the first getInstance(), and a
 * null result raises a NullPointerException.
 */
package app.di6;

import app.storage.PreferencesProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class OfflineStoreFactory implements Factory<PreferencesProvider> {
  public static OfflineStoreFactory getInstance() {
    return Holder.instance;
  }

  @Override
  public PreferencesProvider get() {
    return provide();
  }

  public static PreferencesProvider provide() {
    return Preconditions.checkNotNullFromProvides(AppModuleHelpers.provideSessionConfig());
  }

  private static final class Holder {
    private static final OfflineStoreFactory instance = new OfflineStoreFactory();
  }
}
