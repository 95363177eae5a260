/*
 * Builds OkHttpClientProvider instances for the graph. get() resolves some inputs at once and
 * defers others. The AuthTokenRepo, CookieManager and connection spec list are read immediately,
 * and NowChat and the SocketFactory are wrapped as Lazy. The Authorization header and base URL
 * stay as Providers, so the built provider reads them each time it uses them.
 */
package com.zennetec.nowchat.di;

import com.zennetec.nowchat.NowChat;
import com.zennetec.nowchat.repo.AuthTokenRepo;
import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import java.net.CookieManager;
import java.util.List;
import javax.inject.Provider;
import javax.net.SocketFactory;
import okhttp3.ConnectionSpec;

/**
 * Each get() builds a new OkHttpClientProvider from what the providers return.
 */
public final class OkHttpClientProvider_Factory implements Factory<OkHttpClientProvider> {
  /**
   * Passed through unread, so OkHttpClientProvider's interceptor calls get() on every request and
   * uses the header current at that moment.
   */
  private final Provider<String> authorizationHeaderProviderProvider;

  /**
   * Wrapped by DoubleCheck.lazy, which fetches NowChat on first use and then returns that same
   * instance for the life of this OkHttpClientProvider.
   */
  private final Provider<NowChat> nowChatProvider;

  private final Provider<AuthTokenRepo> authTokenRepoProvider;

  private final Provider<String> baseUrlProviderProvider;

  private final Provider<CookieManager> cookieManagerProvider;

  /**
   * Also made lazy, so the host's socket callback is reached only when getOkHttpClient builds a
   * client, not when this factory's get() runs.
   */
  private final Provider<SocketFactory> socketFactoryProvider;

  /**
   * Read at construction. If the list is empty, getOkHttpClient leaves OkHttp's default connection
   * specs in place.
   */
  private final Provider<List<ConnectionSpec>> connectionSpecsProvider;

  public OkHttpClientProvider_Factory(Provider<String> authorizationHeaderProviderProvider, Provider<NowChat> nowChatProvider, Provider<AuthTokenRepo> authTokenRepoProvider, Provider<String> baseUrlProviderProvider, Provider<CookieManager> cookieManagerProvider, Provider<SocketFactory> socketFactoryProvider, Provider<List<ConnectionSpec>> connectionSpecsProvider) {
    this.authorizationHeaderProviderProvider = authorizationHeaderProviderProvider;
    this.nowChatProvider = nowChatProvider;
    this.authTokenRepoProvider = authTokenRepoProvider;
    this.baseUrlProviderProvider = baseUrlProviderProvider;
    this.cookieManagerProvider = cookieManagerProvider;
    this.socketFactoryProvider = socketFactoryProvider;
    this.connectionSpecsProvider = connectionSpecsProvider;
  }

  @Override
  public OkHttpClientProvider get() {
    OkHttpClientProvider instance = newInstance(authorizationHeaderProviderProvider, DoubleCheck.lazy(nowChatProvider), authTokenRepoProvider.get(), baseUrlProviderProvider, cookieManagerProvider.get(), DoubleCheck.lazy(socketFactoryProvider), connectionSpecsProvider.get());
    return instance;
  }

  public static OkHttpClientProvider_Factory create(Provider<String> authorizationHeaderProviderProvider, Provider<NowChat> nowChatProvider, Provider<AuthTokenRepo> authTokenRepoProvider, Provider<String> baseUrlProviderProvider, Provider<CookieManager> cookieManagerProvider, Provider<SocketFactory> socketFactoryProvider, Provider<List<ConnectionSpec>> connectionSpecsProvider) {
    return new OkHttpClientProvider_Factory(authorizationHeaderProviderProvider, nowChatProvider, authTokenRepoProvider, baseUrlProviderProvider, cookieManagerProvider, socketFactoryProvider, connectionSpecsProvider);
  }

  public static OkHttpClientProvider newInstance(Provider<String> authorizationHeaderProvider, Lazy<NowChat> nowChat, AuthTokenRepo authTokenRepo, Provider<String> baseUrlProvider, CookieManager cookieManager, Lazy<SocketFactory> socketFactory, List<ConnectionSpec> connectionSpecs) {
    return new OkHttpClientProvider(authorizationHeaderProvider, nowChat, authTokenRepo, baseUrlProvider, cookieManager, socketFactory, connectionSpecs);
  }
}
