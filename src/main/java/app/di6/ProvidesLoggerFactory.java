/*
 * Supplies VirtualAgentManager from AppModule2.getConnectivityMonitor for the SdkManager the
 * provider returns, fetched on each get().
 */
package app.di6;

import app.data2.SdkManager;
import app.data2.VirtualAgentManager;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ProvidesLoggerFactory implements Factory<VirtualAgentManager> {
  private final AppModule2 module;

  /**
   * Held as a provider rather than an instance, so the SdkManager is resolved only when get() runs
   * and is never cached here.
   */
  private final Provider<SdkManager> provider;

  public ProvidesLoggerFactory(AppModule2 module, Provider<SdkManager> provider) {
    this.module = module;
    this.provider = provider;
  }

  /**
   * Static creator that forwards to the constructor.
   */
  public static ProvidesLoggerFactory create(AppModule2 module,
      Provider<SdkManager> provider) {
    return new ProvidesLoggerFactory(module, provider);
  }

  /**
   * The VirtualAgentManager is module.getConnectivityMonitor's result for the manager, returned
   * without Preconditions.f.
   */
  public static VirtualAgentManager provideLogger(AppModule2 module, SdkManager provider) {
    return module.getConnectivityMonitor(provider);
  }

  @Override
  public VirtualAgentManager get() {
    return provideLogger(module, provider.get());
  }
}
