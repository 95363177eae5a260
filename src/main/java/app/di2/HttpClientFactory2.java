package app.di2;

import java.util.List;

import javax.net.SocketFactory;

import torvivex.domain.NetworkTokenInterceptor;
import app.rest.tracking.ClientTypeInterceptor;
import app.rest.tracking.DateFormatInterceptor;
import app.rest.tracking.TransactionSourceInterceptor;
import app.rest.tracking.UserAgentInterceptor;

/**
 * Produces er.a0_2.a via HttpClientFactory.createClientBuilder from four interceptors, a
 * SocketFactory, a List<er.l> and a NetworkTokenInterceptor.
 */
public final class HttpClientFactory2 implements mn.e<er.a0_2.a> {
  private final HttpClientFactory component;

  private final yo.a<UserAgentInterceptor> cacheProvider;

  private final yo.a<TransactionSourceInterceptor> authenticatorProvider;

  private final yo.a<ClientTypeInterceptor> dispatcherProvider;

  private final yo.a<DateFormatInterceptor> connectionPoolProvider;

  private final yo.a<SocketFactory> socketFactoryProvider;

  private final yo.a<List<er.l>> protocolsProvider;

  private final yo.a<NetworkTokenInterceptor> loggerProvider;

  /**
   * Field names do not describe the types they hold. Go by each provider's type and position,
   * which decide the createClientBuilder slot it fills.
   */
  public HttpClientFactory2(HttpClientFactory component,
      yo.a<UserAgentInterceptor> cacheProvider,
      yo.a<TransactionSourceInterceptor> authenticatorProvider,
      yo.a<ClientTypeInterceptor> dispatcherProvider,
      yo.a<DateFormatInterceptor> connectionPoolProvider,
      yo.a<SocketFactory> socketFactoryProvider,
      yo.a<List<er.l>> protocolsProvider,
      yo.a<NetworkTokenInterceptor> loggerProvider) {
    this.component = component;
    this.cacheProvider = cacheProvider;
    this.authenticatorProvider = authenticatorProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.connectionPoolProvider = connectionPoolProvider;
    this.socketFactoryProvider = socketFactoryProvider;
    this.protocolsProvider = protocolsProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public er.a0_2.a get() {
    return provideHttpClient(component, cacheProvider.get(), authenticatorProvider.get(), dispatcherProvider.get(), connectionPoolProvider.get(), socketFactoryProvider.get(), protocolsProvider.get(), loggerProvider.get());
  }

  public static HttpClientFactory2 create(HttpClientFactory component,
      yo.a<UserAgentInterceptor> cacheProvider,
      yo.a<TransactionSourceInterceptor> authenticatorProvider,
      yo.a<ClientTypeInterceptor> dispatcherProvider,
      yo.a<DateFormatInterceptor> connectionPoolProvider,
      yo.a<SocketFactory> socketFactoryProvider,
      yo.a<List<er.l>> protocolsProvider,
      yo.a<NetworkTokenInterceptor> loggerProvider) {
    return new HttpClientFactory2(component, cacheProvider, authenticatorProvider, dispatcherProvider, connectionPoolProvider, socketFactoryProvider, protocolsProvider, loggerProvider);
  }

  /**
   * Slot order: UserAgent, TransactionSource, ClientType and DateFormat interceptors, then the
   * SocketFactory, the er.l list and the NetworkTokenInterceptor.
   */
  public static er.a0_2.a provideHttpClient(HttpClientFactory instance,
      UserAgentInterceptor cache, TransactionSourceInterceptor authenticator,
      ClientTypeInterceptor dispatcher, DateFormatInterceptor connectionPool,
      SocketFactory socketFactory, List<er.l> protocols, NetworkTokenInterceptor logger) {
    return mn.j.f(instance.createClientBuilder(cache, authenticator, dispatcher, connectionPool, socketFactory, protocols, logger));
  }
}
