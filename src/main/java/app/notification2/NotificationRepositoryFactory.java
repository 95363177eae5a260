package app.notification2;

import async.TaskDispatcher;

import com.zennetec.sdk.auth.AuthenticationManager;

import data.AnalyticsTracker;

import factory.InstanceFactory;

import app.di.network.CommonPushService;

import provider.InstanceProvider;

/**
 * Produces a ConfigHolder, not a repository, and builds a new one on every get().
 */
public final class NotificationRepositoryFactory implements InstanceFactory<ConfigHolder> {
  /**
   * The provider field names do not describe their types. The constructor order binds each one, so
   * keep that order when editing.
   */
  private final InstanceProvider<AnalyticsTracker> tokenStoreProvider;

  private final InstanceProvider<CommonPushService> sessionStoreProvider;

  private final InstanceProvider<AuthenticationManager> authProvider;

  private final InstanceProvider<TaskDispatcher> serverConfigProvider;

  public NotificationRepositoryFactory(InstanceProvider<AnalyticsTracker> tokenStoreProvider,
      InstanceProvider<CommonPushService> sessionStoreProvider, InstanceProvider<AuthenticationManager> authProvider,
      InstanceProvider<TaskDispatcher> serverConfigProvider) {
    this.tokenStoreProvider = tokenStoreProvider;
    this.sessionStoreProvider = sessionStoreProvider;
    this.authProvider = authProvider;
    this.serverConfigProvider = serverConfigProvider;
  }

  public static NotificationRepositoryFactory create(InstanceProvider<AnalyticsTracker> tokenStoreProvider,
      InstanceProvider<CommonPushService> sessionStoreProvider, InstanceProvider<AuthenticationManager> authProvider,
      InstanceProvider<TaskDispatcher> serverConfigProvider) {
    return new NotificationRepositoryFactory(tokenStoreProvider, sessionStoreProvider, authProvider, serverConfigProvider);
  }

  public static ConfigHolder newInstance(AnalyticsTracker tokenStore, CommonPushService sessionStore,
      AuthenticationManager auth, TaskDispatcher serverConfig) {
    // The argument order must follow the ConfigHolder constructor: tracker, push service, auth
    // manager, dispatcher.
    return new ConfigHolder(tokenStore, sessionStore, auth, serverConfig);
  }

  @Override
  public ConfigHolder get() {
    // Every provider is queried on each call.
    return newInstance(tokenStoreProvider.get(), sessionStoreProvider.get(), authProvider.get(), serverConfigProvider.get());
  }
}
