package app.di6;

import app.data2.ServiceNowManager;

/**
 * There is no create method, so construct this factory directly.
 */
public final class ProvidesVersionFactory implements mn.e<String> {
  private final AppModule2 module;

  private final yo.a<ServiceNowManager> provider;

  public ProvidesVersionFactory(AppModule2 module, yo.a<ServiceNowManager> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public String get() {
    return provideVersion(module, provider.get());
  }

  /**
   * Version name string from module.getAppVersionName, passed through mn.j.f.
   */
  public static String provideVersion(AppModule2 module, ServiceNowManager provider) {
    return mn.j.f(module.getAppVersionName(provider));
  }
}
