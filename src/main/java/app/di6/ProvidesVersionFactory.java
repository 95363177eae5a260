/*
 * Supplies a version-name String from AppModule2.getAppVersionName for the SdkManager resolved at
 * each get(), with a null result rejected.
 */
package app.di6;

import app.data2.SdkManager;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ProvidesVersionFactory implements Factory<String> {
  private final AppModule2 module;

  /**
   * Resolved on each call and never stored.
   */
  private final Provider<SdkManager> provider;

  /**
   * No static create is defined, so this constructor is the way to build the factory.
   */
  public ProvidesVersionFactory(AppModule2 module, Provider<SdkManager> provider) {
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
  public static String provideVersion(AppModule2 module, SdkManager provider) {
    return Preconditions.checkNotNullFromProvides(module.getAppVersionName(provider));
  }
}
