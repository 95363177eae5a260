/*
 * Supplies the ReleaseFamily binding. get resolves the current ClientSession and passes it to
 * AppModule.provideClientConfig, which returns that session's getListener() value; the static
 * provideClientConfig does the same for callers already holding a session.
 */
package app.di2;

import app.data2.ClientSession;

import app.data2.ReleaseFamily;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ClientConfigFactory implements Factory<ReleaseFamily> {
  private final AppModule appModule;

  private final Provider<ClientSession> clientSessionProvider;

  public ClientConfigFactory(AppModule appModule,
      Provider<ClientSession> clientSessionProvider) {
    this.appModule = appModule;
    this.clientSessionProvider = clientSessionProvider;
  }

  public static ClientConfigFactory create(AppModule appModule,
      Provider<ClientSession> clientSessionProvider) {
    return new ClientConfigFactory(appModule, clientSessionProvider);
  }

  public static ReleaseFamily provideClientConfig(AppModule appModule,
      ClientSession clientSession) {
    // If the session returns no ReleaseFamily, checkNotNullFromProvides throws
    // NullPointerException here.
    return Preconditions.checkNotNullFromProvides(appModule.provideClientConfig(clientSession));
  }

  @Override
  public ReleaseFamily get() {
    return provideClientConfig(appModule, clientSessionProvider.get());
  }
}
