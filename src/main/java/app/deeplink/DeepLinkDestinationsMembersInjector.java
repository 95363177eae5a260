/*
 * Fills seven fields of an already created DeepLinkDestinations object rather than constructing
 * one. injectMembers resolves each provider once per call and writes the result through a static
 * helper, one helper per field, in a fixed order. The static helpers can also be called on their
 * own to set a single field. Helper names do not match the fields they write: for example
 * injectFeatureGate sets customTabsOptions and injectRouter sets serviceNow.
 */
package app.deeplink;

import app.data2.SdkManager;
import app.destination.DestinationRouter;
import app.links.CustomTabsOptions;
import app.links.ExternalBrowserManager;
import app.theme.ThemeColors2;
import app.viewmodel2.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DeepLinkDestinationsMembersInjector implements MembersInjector<DeepLinkDestinations> {
  /**
   * Field names here follow the helper names, not the provided types: featureGateProvider supplies
   * CustomTabsOptions. Each field is read only by its matching line in injectMembers.
   */
  private final Provider<CustomTabsOptions> featureGateProvider;
  private final Provider<ExternalBrowserManager> trackerProvider;
  private final Provider<DestinationRouter> settingsProvider;
  private final Provider<ErrorDialogRouter> sessionProvider;
  private final Provider<SdkManager> routerProvider;
  private final Provider<ThemeColors2> loggerProvider;
  private final Provider<ViewModelFactory> eventBusProvider;

  public DeepLinkDestinationsMembersInjector(Provider<CustomTabsOptions> featureGateProvider, Provider<ExternalBrowserManager> trackerProvider, Provider<DestinationRouter> settingsProvider, Provider<ErrorDialogRouter> sessionProvider, Provider<SdkManager> routerProvider, Provider<ThemeColors2> loggerProvider, Provider<ViewModelFactory> eventBusProvider) {
    this.featureGateProvider = featureGateProvider;
    this.trackerProvider = trackerProvider;
    this.settingsProvider = settingsProvider;
    this.sessionProvider = sessionProvider;
    this.routerProvider = routerProvider;
    this.loggerProvider = loggerProvider;
    this.eventBusProvider = eventBusProvider;
  }

  public static MembersInjector<DeepLinkDestinations> create(Provider<CustomTabsOptions> featureGateProvider, Provider<ExternalBrowserManager> trackerProvider, Provider<DestinationRouter> settingsProvider, Provider<ErrorDialogRouter> sessionProvider, Provider<SdkManager> routerProvider, Provider<ThemeColors2> loggerProvider, Provider<ViewModelFactory> eventBusProvider) {
    return new DeepLinkDestinationsMembersInjector(featureGateProvider, trackerProvider, settingsProvider, sessionProvider, routerProvider, loggerProvider, eventBusProvider);
  }

  @Override
  public void injectMembers(DeepLinkDestinations instance) {
    // Each get() runs at injection time, so the instance keeps whatever each provider returned
    // then; calling injectMembers again on the same instance overwrites all seven fields.
    injectFeatureGate(instance, featureGateProvider.get());
    injectTracker(instance, trackerProvider.get());
    injectSettings(instance, settingsProvider.get());
    injectSession(instance, sessionProvider.get());
    injectRouter(instance, routerProvider.get());
    injectLogger(instance, loggerProvider.get());
    injectEventBus(instance, eventBusProvider.get());
  }

  public static void injectFeatureGate(DeepLinkDestinations instance,
      CustomTabsOptions customTabsOptions) {
    instance.customTabsOptions = customTabsOptions;
  }

  public static void injectTracker(DeepLinkDestinations instance,
      ExternalBrowserManager externalBrowserManager) {
    instance.externalBrowserManager = externalBrowserManager;
  }

  /**
   * Writes the appSettings field, which takes a DestinationRouter despite its name.
   */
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

  public static void injectRouter(DeepLinkDestinations instance, SdkManager serviceNow) {
    instance.serviceNow = serviceNow;
  }

  /**
   * Writes themeColors with the ThemeColors2 value that injectMembers obtains from loggerProvider.
   */
  public static void injectLogger(DeepLinkDestinations instance, ThemeColors2 themeColors) {
    instance.themeColors = themeColors;
  }

  /**
   * Last field set by injectMembers; viewModelFactory receives the ViewModelFactory from
   * eventBusProvider.
   */
  public static void injectEventBus(DeepLinkDestinations instance,
      ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
