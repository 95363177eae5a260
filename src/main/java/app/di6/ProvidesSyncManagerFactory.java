/*
 * Supplies MamAuthIntentDelegate through AppModule2.getDeviceProfile applied to a LinksComponent,
 * with a null result rejected; ProvidesCoreFactory takes a MamAuthIntentDelegate among its inputs.
 */
package app.di6;

import app.links.LinksComponent;
import app.core.MamAuthIntentDelegate;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ProvidesSyncManagerFactory implements Factory<MamAuthIntentDelegate> {
  private final AppModule2 module;

  /**
   * Yields the LinksComponent on each get(), which is passed to getDeviceProfile again every time.
   */
  private final Provider<LinksComponent> provider;

  public ProvidesSyncManagerFactory(AppModule2 module, Provider<LinksComponent> provider) {
    this.module = module;
    this.provider = provider;
  }

  /**
   * Static creator that forwards to the constructor.
   */
  public static ProvidesSyncManagerFactory create(AppModule2 module,
      Provider<LinksComponent> provider) {
    return new ProvidesSyncManagerFactory(module, provider);
  }

  /**
   * The MamAuthIntentDelegate comes from module.getDeviceProfile for the MAM auth config and is
   * passed through Preconditions.f.
   */
  public static MamAuthIntentDelegate provideSyncManager(AppModule2 module, LinksComponent provider) {
    return Preconditions.checkNotNullFromProvides(module.getDeviceProfile(provider));
  }

  /**
   * A null delegate fails here, not later in the consumer.
   */
  @Override
  public MamAuthIntentDelegate get() {
    return provideSyncManager(module, provider.get());
  }
}
