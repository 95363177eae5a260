package app.di6;

import app.data2.ServiceNowManager;

import com.zennetec.sdk.offline.OutboxManager;

public final class ProvidesOfflineFactory implements mn.e<OutboxManager> {
  private final AppModule2 module;

  private final yo.a<ServiceNowManager> provider;

  public ProvidesOfflineFactory(AppModule2 module, yo.a<ServiceNowManager> provider) {
    this.module = module;
    this.provider = provider;
  }

  public static ProvidesOfflineFactory create(AppModule2 module,
      yo.a<ServiceNowManager> provider) {
    return new ProvidesOfflineFactory(module, provider);
  }

  /**
   * The OutboxManager comes straight from module.getOfflineStore for the manager and is returned
   * without passing through mn.j.f.
   */
  public static OutboxManager provideOffline(AppModule2 module, ServiceNowManager provider) {
    return module.getOfflineStore(provider);
  }

  @Override
  public OutboxManager get() {
    // The manager is fetched anew on each call.
    return provideOffline(module, provider.get());
  }
}
