package app.environments;

import mn.e;

import torvivex.domain.AppSession;

import yo.a;

public final class ProviderFactory implements e<DeviceTrustUIManager> {
  private final a<AppSession> provider;

  public ProviderFactory(a<AppSession> provider) {
    this.provider = provider;
  }

  public static ProviderFactory create(a<AppSession> provider) {
    return new ProviderFactory(provider);
  }

  public static DeviceTrustUIManager newInstance(AppSession api) {
    return new DeviceTrustUIManager(api);
  }

  @Override
  public DeviceTrustUIManager get() {
    // Each call returns a new DeviceTrustUIManager wrapping the AppSession returned by
    // provider.get() at that moment.
    return newInstance(provider.get());
  }
}
