/*
 * Builds the REST layer's OkHttpClient. It gathers ten dependencies (an OkHttpClient builder, six
 * interceptor objects, a TokenAuthenticator, a SocketFactory and a CookieJar) and passes them to
 * AppModule.provideNetworkBuilder. The factory only stores providers; nothing is resolved until
 * get(). Every get() resolves all ten again and builds through the module method once more.
 */
package app.di2;

import javax.net.SocketFactory;

import app.account.ReauthInterceptor;
import app.account.SessionContextInterceptor;
import app.rest.tracking.ForbiddenResponseInterceptor;
import app.rest.tracking.OfflineInterceptor;
import app.rest.tracking.TransactionTimingInterceptor;
import com.zennetec.sdk.auth.AuthorizationInterceptor;
import com.zennetec.sdk.auth.TokenAuthenticator;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import okhttp3.CookieJar;
import okhttp3.OkHttpClient;

public final class ProvideRestClientFactory implements Factory<OkHttpClient> {
  private final AppModule module;

  private final Provider<OkHttpClient.Builder> clientBuilderProvider;

  /**
   * Provider fields reach provideNetworkBuilder by position, not by name. This one supplies the
   * AuthorizationInterceptor, the second argument after the builder.
   */
  private final Provider<AuthorizationInterceptor> authManagerProvider;

  private final Provider<SessionContextInterceptor> dataStoreProvider;

  /**
   * Supplies the ReauthInterceptor, the fourth argument, after the SessionContextInterceptor.
   */
  private final Provider<ReauthInterceptor> cacheProvider;

  private final Provider<OfflineInterceptor> serviceProvider;

  /**
   * Supplies the ForbiddenResponseInterceptor, the sixth argument.
   */
  private final Provider<ForbiddenResponseInterceptor> sessionProvider;

  /**
   * Supplies the TransactionTimingInterceptor, the seventh argument.
   */
  private final Provider<TransactionTimingInterceptor> loggerProvider;

  private final Provider<TokenAuthenticator> deviceAuthProvider;

  private final Provider<SocketFactory> socketFactoryProvider;

  /**
   * Supplies the CookieJar, passed as the last argument.
   */
  private final Provider<CookieJar> networkProvider;

  public ProvideRestClientFactory(AppModule module,
      Provider<OkHttpClient.Builder> clientBuilderProvider,
      Provider<AuthorizationInterceptor> authManagerProvider,
      Provider<SessionContextInterceptor> dataStoreProvider,
      Provider<ReauthInterceptor> cacheProvider, Provider<OfflineInterceptor> serviceProvider,
      Provider<ForbiddenResponseInterceptor> sessionProvider,
      Provider<TransactionTimingInterceptor> loggerProvider,
      Provider<TokenAuthenticator> deviceAuthProvider,
      Provider<SocketFactory> socketFactoryProvider, Provider<CookieJar> networkProvider) {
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
      Provider<OkHttpClient.Builder> clientBuilderProvider,
      Provider<AuthorizationInterceptor> authManagerProvider,
      Provider<SessionContextInterceptor> dataStoreProvider,
      Provider<ReauthInterceptor> cacheProvider, Provider<OfflineInterceptor> serviceProvider,
      Provider<ForbiddenResponseInterceptor> sessionProvider,
      Provider<TransactionTimingInterceptor> loggerProvider,
      Provider<TokenAuthenticator> deviceAuthProvider,
      Provider<SocketFactory> socketFactoryProvider, Provider<CookieJar> networkProvider) {
    return new ProvideRestClientFactory(module, clientBuilderProvider, authManagerProvider, dataStoreProvider, cacheProvider, serviceProvider, sessionProvider, loggerProvider, deviceAuthProvider, socketFactoryProvider, networkProvider);
  }

  /**
   * Passes the arguments through unchanged in this order: builder, AuthorizationInterceptor,
   * SessionContextInterceptor, ReauthInterceptor, OfflineInterceptor,
   * ForbiddenResponseInterceptor, TransactionTimingInterceptor, TokenAuthenticator, SocketFactory,
   * CookieJar.
   */
  public static OkHttpClient proxyProvideRestClient(AppModule instance,
      OkHttpClient.Builder clientBuilderProvider, AuthorizationInterceptor authManager,
      SessionContextInterceptor dataStore, ReauthInterceptor cache, OfflineInterceptor service,
      ForbiddenResponseInterceptor session, TransactionTimingInterceptor logger,
      TokenAuthenticator deviceAuth, SocketFactory socketFactory, CookieJar network) {
    // A null client from provideNetworkBuilder throws NullPointerException here instead of
    // reaching code that makes requests.
    return Preconditions.checkNotNullFromProvides(instance.provideNetworkBuilder(clientBuilderProvider, authManager, dataStore, cache, service, session, logger, deviceAuth, socketFactory, network));
  }

  @Override
  public OkHttpClient get() {
    // Java evaluates these get() calls left to right, so dependencies are created in parameter
    // order. A provider that caches nothing hands over new instances on every call.
    return proxyProvideRestClient(module, clientBuilderProvider.get(), authManagerProvider.get(), dataStoreProvider.get(), cacheProvider.get(), serviceProvider.get(), sessionProvider.get(), loggerProvider.get(), deviceAuthProvider.get(), socketFactoryProvider.get(), networkProvider.get());
  }
}
