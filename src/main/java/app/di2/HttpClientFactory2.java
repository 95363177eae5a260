package app.di2;

import java.util.List;

import javax.net.SocketFactory;

import torvivex.domain.NetworkTokenInterceptor;
import app.rest.tracking.SnClientTypeInterceptor;
import app.rest.tracking.DateFormatInterceptor;
import app.rest.tracking.TransactionSourceInterceptor;
import app.rest.tracking.UserAgentInterceptor;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import okhttp3.ConnectionSpec;
import okhttp3.OkHttpClient;

/**
 * Produces OkHttpClient.Builder via HttpClientFactory.createClientBuilder from four interceptors, a
 * SocketFactory, a List<ConnectionSpec> and a NetworkTokenInterceptor.
 */
public final class HttpClientFactory2 implements Factory<OkHttpClient.Builder> {
  private final HttpClientFactory component;

  private final Provider<UserAgentInterceptor> cacheProvider;

  private final Provider<TransactionSourceInterceptor> authenticatorProvider;

  private final Provider<SnClientTypeInterceptor> dispatcherProvider;

  private final Provider<DateFormatInterceptor> connectionPoolProvider;

  private final Provider<SocketFactory> socketFactoryProvider;

  private final Provider<List<ConnectionSpec>> protocolsProvider;

  private final Provider<NetworkTokenInterceptor> loggerProvider;

  /**
   * Field names do not describe the types they hold. Go by each provider's type and position,
   * which decide the createClientBuilder slot it fills.
   */
  public HttpClientFactory2(HttpClientFactory component,
      Provider<UserAgentInterceptor> cacheProvider,
      Provider<TransactionSourceInterceptor> authenticatorProvider,
      Provider<SnClientTypeInterceptor> dispatcherProvider,
      Provider<DateFormatInterceptor> connectionPoolProvider,
      Provider<SocketFactory> socketFactoryProvider,
      Provider<List<ConnectionSpec>> protocolsProvider,
      Provider<NetworkTokenInterceptor> loggerProvider) {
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
  public OkHttpClient.Builder get() {
    return provideHttpClient(component, cacheProvider.get(), authenticatorProvider.get(), dispatcherProvider.get(), connectionPoolProvider.get(), socketFactoryProvider.get(), protocolsProvider.get(), loggerProvider.get());
  }

  public static HttpClientFactory2 create(HttpClientFactory component,
      Provider<UserAgentInterceptor> cacheProvider,
      Provider<TransactionSourceInterceptor> authenticatorProvider,
      Provider<SnClientTypeInterceptor> dispatcherProvider,
      Provider<DateFormatInterceptor> connectionPoolProvider,
      Provider<SocketFactory> socketFactoryProvider,
      Provider<List<ConnectionSpec>> protocolsProvider,
      Provider<NetworkTokenInterceptor> loggerProvider) {
    return new HttpClientFactory2(component, cacheProvider, authenticatorProvider, dispatcherProvider, connectionPoolProvider, socketFactoryProvider, protocolsProvider, loggerProvider);
  }

  /**
   * Slot order: UserAgent, TransactionSource, ClientType and DateFormat interceptors, then the
   * SocketFactory, the ConnectionSpec list and the NetworkTokenInterceptor.
   */
  public static OkHttpClient.Builder provideHttpClient(HttpClientFactory instance,
      UserAgentInterceptor cache, TransactionSourceInterceptor authenticator,
      SnClientTypeInterceptor dispatcher, DateFormatInterceptor connectionPool,
      SocketFactory socketFactory, List<ConnectionSpec> protocols, NetworkTokenInterceptor logger) {
    return Preconditions.checkNotNullFromProvides(instance.createClientBuilder(cache, authenticator, dispatcher, connectionPool, socketFactory, protocols, logger));
  }
}
