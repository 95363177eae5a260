/*
 * Supplies OutboxManager from AppModule2.getOutboxManager for the SdkManager resolved from the
 * provider at each get().
 */
package app.di6;

import app.data2.SdkManager;

import com.zennetec.sdk.offline.OutboxManager;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ProvidesOfflineFactory implements Factory<OutboxManager> {
  private final AppModule2 module;

  /**
   * Queried on each get(); this factory never stores the SdkManager it receives.
   */
  private final Provider<SdkManager> provider;

  public ProvidesOfflineFactory(AppModule2 module, Provider<SdkManager> provider) {
    this.module = module;
    this.provider = provider;
  }

  /**
   * Static creator, the same as the constructor with the same module and provider.
   */
  public static ProvidesOfflineFactory create(AppModule2 module,
      Provider<SdkManager> provider) {
    return new ProvidesOfflineFactory(module, provider);
  }

  /**
   * The OutboxManager comes straight from module.getOutboxManager for the manager and is returned
   * without passing through Preconditions.f.
   */
  public static OutboxManager provideOffline(AppModule2 module, SdkManager provider) {
    return module.getOutboxManager(provider);
  }

  /**
   * Each call resolves the manager again and asks the module again; no result is memoized.
   */
  @Override
  public OutboxManager get() {
    return provideOffline(module, provider.get());
  }
}
