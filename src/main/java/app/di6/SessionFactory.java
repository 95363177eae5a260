/*
 * Dagger factory for NowChatVisibility, produced by AppModule2.getCacheManager from an SdkManager.
 * Nothing is cached in this class, so each get() repeats both the provider lookup and the module
 * call.
 */
package app.di6;

import app.data2.NowChatVisibility;
import app.data2.SdkManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Factory for NowChatVisibility. The SdkManager is obtained per get() call and passed to
 * the module unchanged.
 */
public final class SessionFactory implements Factory<NowChatVisibility> {
  private final AppModule2 component;

  private final Provider<SdkManager> provider;

  public SessionFactory(AppModule2 component, Provider<SdkManager> provider) {
    this.component = component;
    this.provider = provider;
  }

  @Override
  public NowChatVisibility get() {
    return provide(component, provider.get());
  }

  public static SessionFactory create(AppModule2 component,
      Provider<SdkManager> provider) {
    return new SessionFactory(component, provider);
  }

  public static NowChatVisibility provide(AppModule2 instance, SdkManager manager) {
    // A null result is turned into a NullPointerException here, so injection sites never receive
    // null.
    return Preconditions.checkNotNullFromProvides(instance.getCacheManager(manager));
  }
}
