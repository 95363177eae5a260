package app.deeplink;

import app.data2.ServiceNowManager;
import app.destination.DestinationRouter;
import app.links.CustomTabsOptions;
import app.links.ExternalBrowserManager;
import app.theme.ThemeColors2;
import app.viewmodel2.ViewModelFactory2;

import dagger.MembersInjector;

/**
 * Each setter writes one field of DeepLinkDestinations directly. The method names do not match the
 * fields they set, so choose a setter by its parameter type.
 */
public final class DeepLinkDestinationsMembersInjector implements MembersInjector<DeepLinkDestinations> {
  public static void injectFeatureGate(DeepLinkDestinations instance,
      CustomTabsOptions customTabsOptions) {
    instance.customTabsOptions = customTabsOptions;
  }

  public static void injectTracker(DeepLinkDestinations instance,
      ExternalBrowserManager externalBrowserManager) {
    instance.externalBrowserManager = externalBrowserManager;
  }

  public static void injectSettings(DeepLinkDestinations instance, DestinationRouter appSettings) {
    instance.appSettings = appSettings;
  }

  /**
   * Stores the ErrorDialogRouter in internalLinkRoutingErrorHandler.
   */
  public static void injectSession(DeepLinkDestinations instance,
      ErrorDialogRouter internalLinkRoutingErrorHandler) {
    instance.internalLinkRoutingErrorHandler = internalLinkRoutingErrorHandler;
  }

  public static void injectRouter(DeepLinkDestinations instance, ServiceNowManager serviceNow) {
    instance.serviceNow = serviceNow;
  }

  /**
   * Assigns the ThemeColors2 value to themeColors.
   */
  public static void injectLogger(DeepLinkDestinations instance, ThemeColors2 themeColors) {
    instance.themeColors = themeColors;
  }

  public static void injectEventBus(DeepLinkDestinations instance,
      ViewModelFactory2 viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
