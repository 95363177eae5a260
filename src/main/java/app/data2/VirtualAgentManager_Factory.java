/*
 * Builds VirtualAgentManager instances through dagger's Factory contract. The constructor, or the
 * static create, stores twelve Provider wrappers. get() resolves them in parameter order and hands
 * the results to newInstance, the only place here that calls the VirtualAgentManager constructor.
 * The only state is the set of final wrapper fields, which never change after construction, so one
 * factory can serve any number of get() calls. A change to the manager's constructor means
 * changing the fields, the constructor, create, newInstance and get together.
 */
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
public final class VirtualAgentManager_Factory implements Factory<VirtualAgentManager> {
  private final Provider<ClientSession> clientSessionProvider;

  private final Provider<Context> contextProvider;

  private final Provider<AuthenticationManager> authProvider;

  private final Provider<SdkManager> sdkManagerProvider;

  /**
   * Fully qualified because the unqualified AnalyticsTracker in this file resolves to a different
   * type in this package. The two wrappers must not be swapped.
   */
  private final Provider<com.zennetec.sdk.analytics.AnalyticsTracker> analyticsProvider;

  private final Provider<TransactionSourceHelper> transactionSourceHelperProvider;

  /**
   * Unqualified, so this resolves to the AnalyticsTracker of this package, not the one behind
   * analyticsProvider.
   */
  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  private final Provider<CookieManager> cookieManagerProvider;

  private final Provider<NowChatVisibility> nowChatVisibilityProvider;

  private final Provider<CollectionBlockStatus> collectionBlockStatusProvider;

  private final Provider<AppSession> appSessionProvider;

  private final Provider<WebViewClientNetworkTokenHandler> webViewClientNetworkTokenHandlerProvider;

  /**
   * All arguments are stored unresolved; no get() is called on them until get() is called on this
   * factory.
   */
  public VirtualAgentManager_Factory(Provider<ClientSession> clientSessionProvider,
      Provider<Context> contextProvider, Provider<AuthenticationManager> authProvider,
      Provider<SdkManager> sdkManagerProvider,
      Provider<com.zennetec.sdk.analytics.AnalyticsTracker> analyticsProvider,
      Provider<TransactionSourceHelper> transactionSourceHelperProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<CookieManager> cookieManagerProvider,
      Provider<NowChatVisibility> nowChatVisibilityProvider,
      Provider<CollectionBlockStatus> collectionBlockStatusProvider,
      Provider<AppSession> appSessionProvider,
      Provider<WebViewClientNetworkTokenHandler> webViewClientNetworkTokenHandlerProvider) {
    // Wrappers are stored as given and null is not rejected here. A null wrapper other than
    // analyticsProvider would only fail, with a NullPointerException, when get() reaches it.
    this.clientSessionProvider = clientSessionProvider;
    this.contextProvider = contextProvider;
    this.authProvider = authProvider;
    this.sdkManagerProvider = sdkManagerProvider;
    this.analyticsProvider = analyticsProvider;
    this.transactionSourceHelperProvider = transactionSourceHelperProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.cookieManagerProvider = cookieManagerProvider;
    this.nowChatVisibilityProvider = nowChatVisibilityProvider;
    this.collectionBlockStatusProvider = collectionBlockStatusProvider;
    this.appSessionProvider = appSessionProvider;
    this.webViewClientNetworkTokenHandlerProvider = webViewClientNetworkTokenHandlerProvider;
  }

  /**
   * Same as calling the constructor; adds no checks or caching.
   */
  public static VirtualAgentManager_Factory create(
      Provider<ClientSession> clientSessionProvider,
      Provider<Context> contextProvider, Provider<AuthenticationManager> authProvider,
      Provider<SdkManager> sdkManagerProvider,
      Provider<com.zennetec.sdk.analytics.AnalyticsTracker> analyticsProvider,
      Provider<TransactionSourceHelper> transactionSourceHelperProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<CookieManager> cookieManagerProvider,
      Provider<NowChatVisibility> nowChatVisibilityProvider,
      Provider<CollectionBlockStatus> collectionBlockStatusProvider,
      Provider<AppSession> appSessionProvider,
      Provider<WebViewClientNetworkTokenHandler> webViewClientNetworkTokenHandlerProvider) {
    // Each call gives a new factory, but the factory shares the same wrapper objects it was given
    // rather than copies.
    return new VirtualAgentManager_Factory(clientSessionProvider, contextProvider, authProvider,
        sdkManagerProvider, analyticsProvider, transactionSourceHelperProvider, analyticsTrackerProvider,
        cookieManagerProvider, nowChatVisibilityProvider, collectionBlockStatusProvider, appSessionProvider,
        webViewClientNetworkTokenHandlerProvider);
  }

  /**
   * Every parameter has a different type, so swapping two arguments fails to compile. The
   * analytics argument stays a wrapper.
   */
  public static VirtualAgentManager newInstance(ClientSession clientSession,
      Context context, AuthenticationManager auth, SdkManager sdkManager,
      Provider<com.zennetec.sdk.analytics.AnalyticsTracker> analytics, TransactionSourceHelper transactionSourceHelper,
      AnalyticsTracker analyticsTracker, CookieManager cookieManager,
      NowChatVisibility nowChatVisibility, CollectionBlockStatus collectionBlockStatus, AppSession appSession,
      WebViewClientNetworkTokenHandler webViewClientNetworkTokenHandler) {
    // Passes every argument straight to the VirtualAgentManager constructor in the same order, so
    // code that already holds resolved values can build a manager without a factory.
    return new VirtualAgentManager(clientSession, context, auth, sdkManager, analytics, transactionSourceHelper,
        analyticsTracker, cookieManager, nowChatVisibility, collectionBlockStatus, appSession, webViewClientNetworkTokenHandler);
  }

  /**
   * Each call resolves eleven of the twelve wrappers afresh. Whether two managers share a piece
   * therefore depends only on that wrapper's own scoping.
   */
  @Override
  public VirtualAgentManager get() {
    // Arguments are evaluated left to right, so clientSessionProvider.get() runs first. Only
    // analyticsProvider is passed unresolved, because newInstance takes the wrapper; no
    // tracker is fetched at this point.
    return newInstance(clientSessionProvider.get(),
        contextProvider.get(),
        authProvider.get(),
        sdkManagerProvider.get(),
        analyticsProvider,
        transactionSourceHelperProvider.get(),
        analyticsTrackerProvider.get(),
        cookieManagerProvider.get(),
        nowChatVisibilityProvider.get(),
        collectionBlockStatusProvider.get(),
        appSessionProvider.get(),
        webViewClientNetworkTokenHandlerProvider.get());
  }
}
