package app.data2;

import android.content.Context;

import java.net.CookieManager;

import app.privacy.CollectionBlockStatus;
import app.rest.tracking.TransactionSourceHelper;
import torvivex.domain.AppSession;
import torvivex.domain.WebViewClientNetworkTokenHandler;
import com.zennetec.sdk.auth.AuthenticationManager;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Keeps one wrapper per VirtualAgentManager constructor argument and builds a new instance on
 * every get(). Nothing is cached here, so two calls give two distinct managers.
 */
public final class ServiceFactory2 implements Factory<VirtualAgentManager> {
  private final Provider<ClientSession> clientProvider;

  private final Provider<Context> contextProvider;

  private final Provider<AuthenticationManager> authProvider;

  private final Provider<SdkManager> sessionProvider;

  private final Provider<com.zennetec.sdk.analytics.AnalyticsTracker> analyticsProvider;

  private final Provider<TransactionSourceHelper> schedulerProvider;

  private final Provider<AnalyticsTracker> tokenStoreProvider;

  private final Provider<CookieManager> cookieManagerProvider;

  private final Provider<NowChatVisibility> connectionManagerProvider;

  private final Provider<CollectionBlockStatus> storageProvider;

  private final Provider<AppSession> configProvider;

  private final Provider<WebViewClientNetworkTokenHandler> collectorProvider;

  /**
   * All arguments are stored unresolved; no get() is called on them until get() is called on this
   * factory.
   */
  public ServiceFactory2(Provider<ClientSession> clientProvider,
      Provider<Context> contextProvider, Provider<AuthenticationManager> authProvider,
      Provider<SdkManager> sessionProvider,
      Provider<com.zennetec.sdk.analytics.AnalyticsTracker> analyticsProvider,
      Provider<TransactionSourceHelper> schedulerProvider,
      Provider<AnalyticsTracker> tokenStoreProvider,
      Provider<CookieManager> cookieManagerProvider,
      Provider<NowChatVisibility> connectionManagerProvider,
      Provider<CollectionBlockStatus> storageProvider,
      Provider<AppSession> configProvider,
      Provider<WebViewClientNetworkTokenHandler> collectorProvider) {
    this.clientProvider = clientProvider;
    this.contextProvider = contextProvider;
    this.authProvider = authProvider;
    this.sessionProvider = sessionProvider;
    this.analyticsProvider = analyticsProvider;
    this.schedulerProvider = schedulerProvider;
    this.tokenStoreProvider = tokenStoreProvider;
    this.cookieManagerProvider = cookieManagerProvider;
    this.connectionManagerProvider = connectionManagerProvider;
    this.storageProvider = storageProvider;
    this.configProvider = configProvider;
    this.collectorProvider = collectorProvider;
  }

  /**
   * Same as calling the constructor; adds no checks or caching.
   */
  public static ServiceFactory2 create(
      Provider<ClientSession> clientProvider,
      Provider<Context> contextProvider, Provider<AuthenticationManager> authProvider,
      Provider<SdkManager> sessionProvider,
      Provider<com.zennetec.sdk.analytics.AnalyticsTracker> analyticsProvider,
      Provider<TransactionSourceHelper> schedulerProvider,
      Provider<AnalyticsTracker> tokenStoreProvider,
      Provider<CookieManager> cookieManagerProvider,
      Provider<NowChatVisibility> connectionManagerProvider,
      Provider<CollectionBlockStatus> storageProvider,
      Provider<AppSession> configProvider,
      Provider<WebViewClientNetworkTokenHandler> collectorProvider) {
    return new ServiceFactory2(clientProvider, contextProvider, authProvider,
        sessionProvider, analyticsProvider, schedulerProvider, tokenStoreProvider,
        cookieManagerProvider, connectionManagerProvider, storageProvider, configProvider,
        collectorProvider);
  }

  /**
   * Every parameter has a different type, so swapping two arguments fails to compile. The
   * analytics argument stays a wrapper.
   */
  public static VirtualAgentManager newMetricsCollector(ClientSession client,
      Context context, AuthenticationManager auth, SdkManager session,
      Provider<com.zennetec.sdk.analytics.AnalyticsTracker> analytics, TransactionSourceHelper scheduler,
      AnalyticsTracker tokenStore, CookieManager cookieManager,
      NowChatVisibility connectionManager, CollectionBlockStatus storage, AppSession config,
      WebViewClientNetworkTokenHandler collector) {
    return new VirtualAgentManager(client, context, auth, session, analytics, scheduler,
        tokenStore, cookieManager, connectionManager, storage, config, collector);
  }

  @Override
  public VirtualAgentManager get() {
    // Arguments are evaluated left to right, so clientProvider.get() runs first. Only
    // analyticsProvider is passed unresolved, because newMetricsCollector takes the wrapper; no
    // tracker is fetched at this point.
    return newMetricsCollector(clientProvider.get(),
        contextProvider.get(),
        authProvider.get(),
        sessionProvider.get(),
        analyticsProvider,
        schedulerProvider.get(),
        tokenStoreProvider.get(),
        cookieManagerProvider.get(),
        connectionManagerProvider.get(),
        storageProvider.get(),
        configProvider.get(),
        collectorProvider.get());
  }
}
