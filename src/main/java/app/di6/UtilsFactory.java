/*
 * Dagger factory for a BundleCache built by AppModule2.createBundleCache from a BlobCache and
 * DebugPreferences. Both inputs come from their own providers on every get(). Java evaluates
 * arguments left to right, so the BlobCache provider always runs before the DebugPreferences
 * provider, and any side effects follow that order.
 */
package app.di6;

import app.debugdrawer.DebugPreferences;

import com.zennetec.mobilesky.utils.BlobCache;
import com.zennetec.mobilesky.utils.BundleCache;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UtilsFactory implements Factory<BundleCache> {
  private final AppModule2 component;

  private final Provider<BlobCache> firstProvider;

  private final Provider<DebugPreferences> secondProvider;

  public UtilsFactory(AppModule2 component, Provider<BlobCache> firstProvider,
      Provider<DebugPreferences> secondProvider) {
    this.component = component;
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
  }

  @Override
  public BundleCache get() {
    return provide(component, firstProvider.get(), secondProvider.get());
  }

  public static UtilsFactory create(AppModule2 component, Provider<BlobCache> firstProvider,
      Provider<DebugPreferences> secondProvider) {
    return new UtilsFactory(component, firstProvider, secondProvider);
  }

  /**
   * A null BundleCache from the module is rejected with a NullPointerException instead of reaching
   * the injection site.
   */
  public static BundleCache provide(AppModule2 instance, BlobCache cache, DebugPreferences prefs) {
    return Preconditions.checkNotNullFromProvides(instance.createBundleCache(cache, prefs));
  }
}
