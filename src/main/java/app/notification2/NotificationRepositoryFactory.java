/*
 * Dagger-style factory that assembles a PushRegistrationManager from four injected providers.
 * get() takes one value from each provider, in constructor order, and passes them to the static
 * newInstance, which can also be called directly with dependencies already at hand. create() is a
 * static equivalent of the constructor.
 */
package app.notification2;

import kotlinx.coroutines.CoroutineDispatcher;

import com.zennetec.sdk.auth.AuthenticationManager;

import app.data2.AnalyticsTracker;

import dagger.internal.Factory;

import app.di.network.CommonPushService;

import javax.inject.Provider;

/**
 * Produces a PushRegistrationManager, not a repository, and builds a new one on every get().
 */
public final class NotificationRepositoryFactory implements Factory<PushRegistrationManager> {
  /**
   * Supplies the AnalyticsTracker used as the first PushRegistrationManager argument.
   */
  private final Provider<AnalyticsTracker> tokenStoreProvider;

  private final Provider<CommonPushService> sessionStoreProvider;

  private final Provider<AuthenticationManager> authProvider;

  /**
   * Supplies the CoroutineDispatcher used as the last PushRegistrationManager argument.
   */
  private final Provider<CoroutineDispatcher> serverConfigProvider;

  public NotificationRepositoryFactory(Provider<AnalyticsTracker> tokenStoreProvider,
      Provider<CommonPushService> sessionStoreProvider, Provider<AuthenticationManager> authProvider,
      Provider<CoroutineDispatcher> serverConfigProvider) {
    this.tokenStoreProvider = tokenStoreProvider;
    this.sessionStoreProvider = sessionStoreProvider;
    this.authProvider = authProvider;
    this.serverConfigProvider = serverConfigProvider;
  }

  public static NotificationRepositoryFactory create(Provider<AnalyticsTracker> tokenStoreProvider,
      Provider<CommonPushService> sessionStoreProvider, Provider<AuthenticationManager> authProvider,
      Provider<CoroutineDispatcher> serverConfigProvider) {
    return new NotificationRepositoryFactory(tokenStoreProvider, sessionStoreProvider, authProvider, serverConfigProvider);
  }

  public static PushRegistrationManager newInstance(AnalyticsTracker tokenStore, CommonPushService sessionStore,
      AuthenticationManager auth, CoroutineDispatcher serverConfig) {
    // The argument order must follow the PushRegistrationManager constructor: tracker, push service, auth
    // manager, dispatcher.
    return new PushRegistrationManager(tokenStore, sessionStore, auth, serverConfig);
  }

  @Override
  public PushRegistrationManager get() {
    // Every call queries all four providers again, so whether the dependencies are shared or fresh
    // depends on how each provider is scoped, not on this class.
    return newInstance(tokenStoreProvider.get(), sessionStoreProvider.get(), authProvider.get(), serverConfigProvider.get());
  }
}
