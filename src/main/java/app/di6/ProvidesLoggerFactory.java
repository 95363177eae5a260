package app.di6;

import app.data2.ServiceNowManager;
import app.data2.VirtualAgentManager;

public final class ProvidesLoggerFactory implements mn.e<VirtualAgentManager> {
  private final AppModule2 module;

  private final yo.a<ServiceNowManager> provider;

  public ProvidesLoggerFactory(AppModule2 module, yo.a<ServiceNowManager> provider) {
    this.module = module;
    this.provider = provider;
  }

  public static ProvidesLoggerFactory create(AppModule2 module,
      yo.a<ServiceNowManager> provider) {
    return new ProvidesLoggerFactory(module, provider);
  }

  /**
   * The VirtualAgentManager is module.getConnectivityMonitor's result for the manager, returned
   * without mn.j.f.
   */
  public static VirtualAgentManager provideLogger(AppModule2 module, ServiceNowManager provider) {
    return module.getConnectivityMonitor(provider);
  }

  @Override
  public VirtualAgentManager get() {
    // The manager is resolved on each call.
    return provideLogger(module, provider.get());
  }
}
