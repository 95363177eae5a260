/*
 * Dagger factory that builds a new DeviceTrustUIManager from an AppSession on every get(); create
 * wraps the provider, and newInstance calls the constructor directly.
 */
package app.environments;

import dagger.internal.Factory;

import torvivex.domain.AppSession;

import javax.inject.Provider;

public final class ProviderFactory implements Factory<DeviceTrustUIManager> {
  private final Provider<AppSession> provider;

  public ProviderFactory(Provider<AppSession> provider) {
    this.provider = provider;
  }

  public static ProviderFactory create(Provider<AppSession> provider) {
    return new ProviderFactory(provider);
  }

  public static DeviceTrustUIManager newInstance(AppSession api) {
    return new DeviceTrustUIManager(api);
  }

  @Override
  public DeviceTrustUIManager get() {
    return newInstance(provider.get());
  }
}
