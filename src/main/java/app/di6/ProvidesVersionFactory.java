package app.di6;

import app.data2.ServiceNowManager;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * There is no create method, so construct this factory directly.
 */
public final class ProvidesVersionFactory implements Factory<String> {
  private final AppModule2 module;

  private final Provider<ServiceNowManager> provider;

  public ProvidesVersionFactory(AppModule2 module, Provider<ServiceNowManager> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public String get() {
    return provideVersion(module, provider.get());
  }

  /**
   * Version name string from module.getAppVersionName, passed through Preconditions.f.
   */
  public static String provideVersion(AppModule2 module, ServiceNowManager provider) {
    return Preconditions.checkNotNullFromProvides(module.getAppVersionName(provider));
  }
}
