package app.data2;

import android.content.Context;

import java.net.CookieManager;

import app.privacy.CollectionBlockStatus;
import app.rest.tracking.TransactionSourceHelper;
import torvivex.domain.AppSession;
import torvivex.domain.WebViewClientNetworkTokenHandler;
import com.zennetec.sdk.analytics.AppseeAnalyticsTracker;
import com.zennetec.sdk.auth.AuthenticationManager;

/**
 * Keeps one wrapper per VirtualAgentManager constructor argument and builds a new instance on
 * every get(). Nothing is cached here, so two calls give two distinct managers.
 */
public final class ServiceFactory2 implements mn.e<VirtualAgentManager> {
  private final yo.a<ClientSession> clientProvider;

  private final yo.a<Context> contextProvider;

  private final yo.a<AuthenticationManager> authProvider;

  private final yo.a<InstanceManager> sessionProvider;

  private final yo.a<AppseeAnalyticsTracker> analyticsProvider;

  private final yo.a<TransactionSourceHelper> schedulerProvider;

  private final yo.a<TokenStore> tokenStoreProvider;

  private final yo.a<CookieManager> cookieManagerProvider;

  private final yo.a<UploadStateStore> connectionManagerProvider;

  private final yo.a<CollectionBlockStatus> storageProvider;

  private final yo.a<AppSession> configProvider;

  private final yo.a<WebViewClientNetworkTokenHandler> collectorProvider;

  /**
   * All arguments are stored unresolved; no get() is called on them until get() is called on this
   * factory.
   */
  public ServiceFactory2(yo.a<ClientSession> clientProvider,
      yo.a<Context> contextProvider, yo.a<AuthenticationManager> authProvider,
      yo.a<InstanceManager> sessionProvider,
      yo.a<AppseeAnalyticsTracker> analyticsProvider,
      yo.a<TransactionSourceHelper> schedulerProvider,
      yo.a<TokenStore> tokenStoreProvider,
      yo.a<CookieManager> cookieManagerProvider,
      yo.a<UploadStateStore> connectionManagerProvider,
      yo.a<CollectionBlockStatus> storageProvider,
      yo.a<AppSession> configProvider,
      yo.a<WebViewClientNetworkTokenHandler> collectorProvider) {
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
      yo.a<ClientSession> clientProvider,
      yo.a<Context> contextProvider, yo.a<AuthenticationManager> authProvider,
      yo.a<InstanceManager> sessionProvider,
      yo.a<AppseeAnalyticsTracker> analyticsProvider,
      yo.a<TransactionSourceHelper> schedulerProvider,
      yo.a<TokenStore> tokenStoreProvider,
      yo.a<CookieManager> cookieManagerProvider,
      yo.a<UploadStateStore> connectionManagerProvider,
      yo.a<CollectionBlockStatus> storageProvider,
      yo.a<AppSession> configProvider,
      yo.a<WebViewClientNetworkTokenHandler> collectorProvider) {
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
      Context context, AuthenticationManager auth, InstanceManager session,
      yo.a<AppseeAnalyticsTracker> analytics, TransactionSourceHelper scheduler,
      TokenStore tokenStore, CookieManager cookieManager,
      UploadStateStore connectionManager, CollectionBlockStatus storage, AppSession config,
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
