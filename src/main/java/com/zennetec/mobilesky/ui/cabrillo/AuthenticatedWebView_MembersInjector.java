package com.zennetec.mobilesky.ui.cabrillo;

import com.zennetec.mobilesky.utils.UrlLinkHandler;
import app.data2.ServiceNowManager;
import app.util.AnalyticsLogger;
import yn.v_2;

/**
 * Static setters that write directly into AuthenticatedWebView fields, so those fields stay
 * package-private.
 */
public final class AuthenticatedWebView_MembersInjector implements kn.b<AuthenticatedWebView> {
  public static void injectTokenSupplier(AuthenticatedWebView instance,
      yo.a<v_2<String>> tokenSupplier) {
    instance.tokenSupplier = tokenSupplier;
  }

  public static void injectUserTokenSupplier(AuthenticatedWebView instance,
      yo.a<String> userTokenSupplier) {
    instance.userTokenSupplier = userTokenSupplier;
  }

  public static void injectLogger(AuthenticatedWebView instance, AnalyticsLogger logger) {
    instance.logger = logger;
  }

  /**
   * A primitive, so there is no null case: false leaves out the X-Interactive-Session header.
   */
  public static void injectInteractiveSession(AuthenticatedWebView instance,
      boolean interactiveSession) {
    instance.interactiveSession = interactiveSession;
  }

  public static void injectUrlPolicy(AuthenticatedWebView instance, UrlLinkHandler urlPolicy) {
    instance.urlPolicy = urlPolicy;
  }

  public static void injectSessionHandler(AuthenticatedWebView instance,
      ServiceNowManager sessionHandler) {
    instance.sessionHandler = sessionHandler;
  }

  /**
   * Read once, in setupWebView, right after injection. Changing it later does not update the
   * settings already applied.
   */
  public static void injectUserAgent(AuthenticatedWebView instance, String userAgent) {
    instance.userAgent = userAgent;
  }
}
