package app.di2;

import javax.net.SocketFactory;

import app.account.ReauthInterceptor;
import app.account.SessionContextInterceptor;
import app.rest.tracking.ForbiddenResponseInterceptor;
import app.rest.tracking.OfflineInterceptor;
import app.rest.tracking.TransactionTimingInterceptor;
import com.zennetec.sdk.auth.AuthorizationInterceptor;
import com.zennetec.sdk.auth.TokenAuthenticator;

/**
 * Wires ten dependencies into AppModule.provideNetworkBuilder. Field names do not describe what
 * they hold, so go by each provider's type parameter, not its field name.
 */
public final class ProvideRestClientFactory implements mn.e<er.a0_2> {
  private final AppModule module;

  private final yo.a<er.a0_2.a> clientBuilderProvider;

  private final yo.a<AuthorizationInterceptor> authManagerProvider;

  private final yo.a<SessionContextInterceptor> dataStoreProvider;

  private final yo.a<ReauthInterceptor> cacheProvider;

  private final yo.a<OfflineInterceptor> serviceProvider;

  private final yo.a<ForbiddenResponseInterceptor> sessionProvider;

  private final yo.a<TransactionTimingInterceptor> loggerProvider;

  private final yo.a<TokenAuthenticator> deviceAuthProvider;

  private final yo.a<SocketFactory> socketFactoryProvider;

  private final yo.a<er.n_2> networkProvider;

  /**
   * Every dependency has a distinct type, so two arguments passed in the wrong order fail to
   * compile rather than wiring the wrong interceptor.
   */
  public ProvideRestClientFactory(AppModule module,
      yo.a<er.a0_2.a> clientBuilderProvider,
      yo.a<AuthorizationInterceptor> authManagerProvider,
      yo.a<SessionContextInterceptor> dataStoreProvider,
      yo.a<ReauthInterceptor> cacheProvider, yo.a<OfflineInterceptor> serviceProvider,
      yo.a<ForbiddenResponseInterceptor> sessionProvider,
      yo.a<TransactionTimingInterceptor> loggerProvider,
      yo.a<TokenAuthenticator> deviceAuthProvider,
      yo.a<SocketFactory> socketFactoryProvider, yo.a<er.n_2> networkProvider) {
    this.module = module;
    this.clientBuilderProvider = clientBuilderProvider;
    this.authManagerProvider = authManagerProvider;
    this.dataStoreProvider = dataStoreProvider;
    this.cacheProvider = cacheProvider;
    this.serviceProvider = serviceProvider;
    this.sessionProvider = sessionProvider;
    this.loggerProvider = loggerProvider;
    this.deviceAuthProvider = deviceAuthProvider;
    this.socketFactoryProvider = socketFactoryProvider;
    this.networkProvider = networkProvider;
  }

  public static ProvideRestClientFactory create(AppModule module,
      yo.a<er.a0_2.a> clientBuilderProvider,
      yo.a<AuthorizationInterceptor> authManagerProvider,
      yo.a<SessionContextInterceptor> dataStoreProvider,
      yo.a<ReauthInterceptor> cacheProvider, yo.a<OfflineInterceptor> serviceProvider,
      yo.a<ForbiddenResponseInterceptor> sessionProvider,
      yo.a<TransactionTimingInterceptor> loggerProvider,
      yo.a<TokenAuthenticator> deviceAuthProvider,
      yo.a<SocketFactory> socketFactoryProvider, yo.a<er.n_2> networkProvider) {
    return new ProvideRestClientFactory(module, clientBuilderProvider, authManagerProvider, dataStoreProvider, cacheProvider, serviceProvider, sessionProvider, loggerProvider, deviceAuthProvider, socketFactoryProvider, networkProvider);
  }

  public static er.a0_2 proxyProvideRestClient(AppModule instance,
      er.a0_2.a clientBuilderProvider, AuthorizationInterceptor authManager,
      SessionContextInterceptor dataStore, ReauthInterceptor cache, OfflineInterceptor service,
      ForbiddenResponseInterceptor session, TransactionTimingInterceptor logger,
      TokenAuthenticator deviceAuth, SocketFactory socketFactory, er.n_2 network) {
    return mn.j.f(instance.provideNetworkBuilder(clientBuilderProvider, authManager, dataStore, cache, service, session, logger, deviceAuth, socketFactory, network));
  }

  @Override
  public er.a0_2 get() {
    // Each get() resolves all ten providers before building, so every dependency is fetched again
    // on each call.
    return proxyProvideRestClient(module, clientBuilderProvider.get(), authManagerProvider.get(), dataStoreProvider.get(), cacheProvider.get(), serviceProvider.get(), sessionProvider.get(), loggerProvider.get(), deviceAuthProvider.get(), socketFactoryProvider.get(), networkProvider.get());
  }
}
