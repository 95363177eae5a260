/*
 * Fills the dependency fields of an AuthenticatedWebView. Five providers are resolved once per
 * injectMembers call and their values stored. The token and user-token providers are stored on the
 * view as they are, so the view can resolve them again on every page load.
 */
package com.zennetec.mobilesky.ui.cabrillo;

import com.zennetec.mobilesky.utils.UrlLinkHandler;
import app.data2.SdkManager;
import app.util.AnalyticsLogger;
import io.reactivex.Single;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class AuthenticatedWebView_MembersInjector implements MembersInjector<AuthenticatedWebView> {
  /**
   * One provider per view field; none is resolved before injectMembers runs.
   */
  private final Provider<Single<String>> tokenSupplierProvider;

  private final Provider<String> userTokenSupplierProvider;

  private final Provider<AnalyticsLogger> loggerProvider;

  private final Provider<Boolean> interactiveSessionProvider;

  private final Provider<UrlLinkHandler> urlPolicyProvider;

  private final Provider<SdkManager> sessionHandlerProvider;

  private final Provider<String> userAgentProvider;

  /**
   * Two parameters, userTokenSupplierProvider and userAgentProvider, share the type
   * Provider<String>, so swapping them still compiles; keep this order.
   */
  public AuthenticatedWebView_MembersInjector(Provider<Single<String>> tokenSupplierProvider,
        Provider<String> userTokenSupplierProvider,
        Provider<AnalyticsLogger> loggerProvider,
        Provider<Boolean> interactiveSessionProvider,
        Provider<UrlLinkHandler> urlPolicyProvider,
        Provider<SdkManager> sessionHandlerProvider,
        Provider<String> userAgentProvider) {
    this.tokenSupplierProvider = tokenSupplierProvider;
    this.userTokenSupplierProvider = userTokenSupplierProvider;
    this.loggerProvider = loggerProvider;
    this.interactiveSessionProvider = interactiveSessionProvider;
    this.urlPolicyProvider = urlPolicyProvider;
    this.sessionHandlerProvider = sessionHandlerProvider;
    this.userAgentProvider = userAgentProvider;
  }

  @Override
  public void injectMembers(AuthenticatedWebView instance) {
    // These two go in without get(), matching the Provider-typed fields on the view.
    injectTokenSupplier(instance, tokenSupplierProvider);
    injectUserTokenSupplier(instance, userTokenSupplierProvider);
    injectLogger(instance, loggerProvider.get());
    // The Boolean from this provider is unboxed into a boolean field, so the provider must not
    // yield null.
    injectInteractiveSession(instance, interactiveSessionProvider.get());
    injectUrlPolicy(instance, urlPolicyProvider.get());
    injectSessionHandler(instance, sessionHandlerProvider.get());
    injectUserAgent(instance, userAgentProvider.get());
  }

  /**
   * Each static inject method writes one of the view's package-private fields directly, so it can
   * set a single dependency on its own.
   */
  public static void injectTokenSupplier(AuthenticatedWebView instance,
      Provider<Single<String>> tokenSupplier) {
    instance.tokenSupplier = tokenSupplier;
  }

  public static void injectUserTokenSupplier(AuthenticatedWebView instance,
      Provider<String> userTokenSupplier) {
    instance.userTokenSupplier = userTokenSupplier;
  }

  public static void injectLogger(AuthenticatedWebView instance, AnalyticsLogger logger) {
    instance.logger = logger;
  }

  public static void injectInteractiveSession(AuthenticatedWebView instance,
      boolean interactiveSession) {
    instance.interactiveSession = interactiveSession;
  }

  public static void injectUrlPolicy(AuthenticatedWebView instance, UrlLinkHandler urlPolicy) {
    instance.urlPolicy = urlPolicy;
  }

  public static void injectSessionHandler(AuthenticatedWebView instance,
      SdkManager sessionHandler) {
    instance.sessionHandler = sessionHandler;
  }

  public static void injectUserAgent(AuthenticatedWebView instance, String userAgent) {
    instance.userAgent = userAgent;
  }
}
