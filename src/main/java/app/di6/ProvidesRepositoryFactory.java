package app.di6;

import app.data2.ServiceNowManager;
import app.util.NetworkMonitor;

public final class ProvidesRepositoryFactory implements mn.e<NetworkMonitor> {
  private final AppModule2 module;

  private final yo.a<ServiceNowManager> provider;

  public ProvidesRepositoryFactory(AppModule2 module, yo.a<ServiceNowManager> provider) {
    this.module = module;
    this.provider = provider;
  }

  public static ProvidesRepositoryFactory create(AppModule2 module,
      yo.a<ServiceNowManager> provider) {
    return new ProvidesRepositoryFactory(module, provider);
  }

  /**
   * The NetworkMonitor is module.getLocalizer's result for the manager, passed through mn.j.f
   * before return.
   */
  public static NetworkMonitor provideRepository(AppModule2 module,
      ServiceNowManager provider) {
    return mn.j.f(module.getLocalizer(provider));
  }

  @Override
  public NetworkMonitor get() {
    // Each call asks the provider afresh; nothing is cached here.
    return provideRepository(module, provider.get());
  }
}
