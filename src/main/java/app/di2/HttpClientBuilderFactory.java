/*
 * Builds an OkHttpClient.Builder on demand for dependency injection. The constructor or the static
 * create method stores the module and seven providers in final fields. get() then calls each
 * provider once, left to right in parameter order, and hands the values to the static
 * provideClientBuilder. That method delegates to the module's createClientBuilder and passes the
 * result through Dagger's non-null check, so a null builder fails at injection time. Nothing is
 * cached here, so every get() asks the providers and the module again.
 */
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
public final class HttpClientBuilderFactory implements Factory<OkHttpClient.Builder> {
  /**
   * Module whose createClientBuilder does the actual building; the reference is final and never
   * replaced after construction.
   */
  private final HttpClientFactory component;

  /**
   * Each provider below is queried only inside get(), so a dependency is resolved when a builder
   * is requested, not when this factory is made.
   */
  private final Provider<UserAgentInterceptor> userAgentInterceptorProvider;

  private final Provider<TransactionSourceInterceptor> transactionSourceInterceptorProvider;

  private final Provider<SnClientTypeInterceptor> clientTypeInterceptorProvider;

  private final Provider<DateFormatInterceptor> dateFormatInterceptorProvider;

  private final Provider<SocketFactory> socketFactoryProvider;

  private final Provider<List<ConnectionSpec>> connectionSpecsProvider;

  private final Provider<NetworkTokenInterceptor> networkTokenInterceptorProvider;

  /**
   * Each provider's type and position decide the createClientBuilder slot it fills.
   */
  public HttpClientBuilderFactory(HttpClientFactory component,
      Provider<UserAgentInterceptor> userAgentInterceptorProvider,
      Provider<TransactionSourceInterceptor> transactionSourceInterceptorProvider,
      Provider<SnClientTypeInterceptor> clientTypeInterceptorProvider,
      Provider<DateFormatInterceptor> dateFormatInterceptorProvider,
      Provider<SocketFactory> socketFactoryProvider,
      Provider<List<ConnectionSpec>> connectionSpecsProvider,
      Provider<NetworkTokenInterceptor> networkTokenInterceptorProvider) {
    // Only references are stored here; no provider is called, so constructing the factory triggers
    // none of its dependencies.
    this.component = component;
    this.userAgentInterceptorProvider = userAgentInterceptorProvider;
    this.transactionSourceInterceptorProvider = transactionSourceInterceptorProvider;
    this.clientTypeInterceptorProvider = clientTypeInterceptorProvider;
    this.dateFormatInterceptorProvider = dateFormatInterceptorProvider;
    this.socketFactoryProvider = socketFactoryProvider;
    this.connectionSpecsProvider = connectionSpecsProvider;
    this.networkTokenInterceptorProvider = networkTokenInterceptorProvider;
  }

  @Override
  public OkHttpClient.Builder get() {
    // Arguments are evaluated left to right, so the user agent provider is asked first and the
    // network token provider last. A provider that throws stops the call before the module is
    // reached.
    return provideClientBuilder(component, userAgentInterceptorProvider.get(), transactionSourceInterceptorProvider.get(), clientTypeInterceptorProvider.get(), dateFormatInterceptorProvider.get(), socketFactoryProvider.get(), connectionSpecsProvider.get(), networkTokenInterceptorProvider.get());
  }

  /**
   * Static entry point with the same effect as the constructor; it adds no checks or caching.
   */
  public static HttpClientBuilderFactory create(HttpClientFactory component,
      Provider<UserAgentInterceptor> userAgentInterceptorProvider,
      Provider<TransactionSourceInterceptor> transactionSourceInterceptorProvider,
      Provider<SnClientTypeInterceptor> clientTypeInterceptorProvider,
      Provider<DateFormatInterceptor> dateFormatInterceptorProvider,
      Provider<SocketFactory> socketFactoryProvider,
      Provider<List<ConnectionSpec>> connectionSpecsProvider,
      Provider<NetworkTokenInterceptor> networkTokenInterceptorProvider) {
    return new HttpClientBuilderFactory(component, userAgentInterceptorProvider, transactionSourceInterceptorProvider, clientTypeInterceptorProvider, dateFormatInterceptorProvider, socketFactoryProvider, connectionSpecsProvider, networkTokenInterceptorProvider);
  }

  /**
   * Slot order: UserAgent, TransactionSource, ClientType and DateFormat interceptors, then the
   * SocketFactory, the ConnectionSpec list and the NetworkTokenInterceptor.
   */
  public static OkHttpClient.Builder provideClientBuilder(HttpClientFactory instance,
      UserAgentInterceptor userAgentInterceptor, TransactionSourceInterceptor transactionSourceInterceptor,
      SnClientTypeInterceptor clientTypeInterceptor, DateFormatInterceptor dateFormatInterceptor,
      SocketFactory socketFactory, List<ConnectionSpec> connectionSpecs, NetworkTokenInterceptor networkTokenInterceptor) {
    // checkNotNullFromProvides throws if createClientBuilder returns null, so a missing builder
    // fails here instead of reaching the injected consumer.
    return Preconditions.checkNotNullFromProvides(instance.createClientBuilder(userAgentInterceptor, transactionSourceInterceptor, clientTypeInterceptor, dateFormatInterceptor, socketFactory, connectionSpecs, networkTokenInterceptor));
  }
}
