/*
 * Dagger factory that obtains an ImpersonationManager from AppModule2.getPreferencesStore, passing
 * it the current SdkManager.
 */
package app.di6;

import app.data2.SdkManager;
import app.impersonation.session.ImpersonationManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Factory for ImpersonationManager. It fetches a SdkManager from the provider on every
 * get() call.
 */
public final class ListenerFactory implements Factory<ImpersonationManager> {
  private final AppModule2 component;

  private final Provider<SdkManager> provider;

  public ListenerFactory(AppModule2 component, Provider<SdkManager> provider) {
    this.component = component;
    this.provider = provider;
  }

  @Override
  public ImpersonationManager get() {
    return provide(component, provider.get());
  }

  public static ListenerFactory create(AppModule2 component,
      Provider<SdkManager> provider) {
    return new ListenerFactory(component, provider);
  }

  public static ImpersonationManager provide(AppModule2 instance, SdkManager manager) {
    // This call is not wrapped in checkNotNullFromProvides, unlike in the factories that use it. A
    // null from the module is therefore passed on to the injection site unchanged.
    return instance.getPreferencesStore(manager);
  }
}
