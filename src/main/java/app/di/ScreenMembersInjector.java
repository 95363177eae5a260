/*
 * Dagger members injector for ParameterFragment. It holds twelve providers and, when injectMembers
 * runs, fills the fragment's fields one by one through public static setters that can also be
 * called on their own. Ten providers are resolved at that moment and their instances stored. The
 * ReleaseFamily and AnalyticsTracker providers are stored as wrappers, so the fragment resolves
 * those later. The setters assign fields directly, so those fields must stay visible to package
 * app.di.
 */
package app.di;

import app.alerts.AlertMessageFormatter;
import app.core2.OfflineModeManager;
import app.data2.ReleaseFamily;
import app.destination.SnackbarActionObserver;
import app.parameter.PageAdapter;
import app.storage.FileStore;
import app.theme.ThemeColors2;
import app.viewmodel2.ViewModelFactory;

import com.zennetec.sdk.analytics.AnalyticsTracker;

import permission.PermissionFacade;
import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Holds only providers, so a single injector can inject any number of fragments. Each injection
 * resolves its own instances.
 */
public final class ScreenMembersInjector implements MembersInjector<ParameterFragment> {
  private final Provider<AlertMessageFormatter> alertTextProviderProvider;

  private final Provider<ReleaseFamily> sessionProviderProvider;

  private final Provider<AnalyticsTracker> analyticsTrackerProviderProvider;

  private final Provider<FileStore> fileVaultProvider;

  private final Provider<OfflineModeManager> offlineModeTrackerProvider;

  private final Provider<PageAdapter> parameterPageAdapterProvider;

  private final Provider<ParameterPerformanceTracer> parameterPerformanceTrackerProvider;

  private final Provider<PermissionFacade> permissionFacadeProvider;

  private final Provider<SnackbarActionObserver> snackbarDisplayManagerProvider;

  private final Provider<ThemeColors2> themeColorsProvider;

  private final Provider<RuleErrorPresenter> uiRulesErrorHandlerProvider;

  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  /**
   * Stores the twelve providers in parameter order without resolving any. create must pass them in
   * this same order.
   */
  public ScreenMembersInjector(Provider<AlertMessageFormatter> alertTextProviderProvider, Provider<ReleaseFamily> sessionProviderProvider, Provider<AnalyticsTracker> analyticsTrackerProviderProvider, Provider<FileStore> fileVaultProvider, Provider<OfflineModeManager> offlineModeTrackerProvider, Provider<PageAdapter> parameterPageAdapterProvider, Provider<ParameterPerformanceTracer> parameterPerformanceTrackerProvider, Provider<PermissionFacade> permissionFacadeProvider, Provider<SnackbarActionObserver> snackbarDisplayManagerProvider, Provider<ThemeColors2> themeColorsProvider, Provider<RuleErrorPresenter> uiRulesErrorHandlerProvider, Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.alertTextProviderProvider = alertTextProviderProvider;
    this.sessionProviderProvider = sessionProviderProvider;
    this.analyticsTrackerProviderProvider = analyticsTrackerProviderProvider;
    this.fileVaultProvider = fileVaultProvider;
    this.offlineModeTrackerProvider = offlineModeTrackerProvider;
    this.parameterPageAdapterProvider = parameterPageAdapterProvider;
    this.parameterPerformanceTrackerProvider = parameterPerformanceTrackerProvider;
    this.permissionFacadeProvider = permissionFacadeProvider;
    this.snackbarDisplayManagerProvider = snackbarDisplayManagerProvider;
    this.themeColorsProvider = themeColorsProvider;
    this.uiRulesErrorHandlerProvider = uiRulesErrorHandlerProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  /**
   * Static entry point equivalent to the constructor. Like it, this only keeps the providers.
   */
  public static MembersInjector<ParameterFragment> create(Provider<AlertMessageFormatter> alertTextProviderProvider, Provider<ReleaseFamily> sessionProviderProvider, Provider<AnalyticsTracker> analyticsTrackerProviderProvider, Provider<FileStore> fileVaultProvider, Provider<OfflineModeManager> offlineModeTrackerProvider, Provider<PageAdapter> parameterPageAdapterProvider, Provider<ParameterPerformanceTracer> parameterPerformanceTrackerProvider, Provider<PermissionFacade> permissionFacadeProvider, Provider<SnackbarActionObserver> snackbarDisplayManagerProvider, Provider<ThemeColors2> themeColorsProvider, Provider<RuleErrorPresenter> uiRulesErrorHandlerProvider, Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new ScreenMembersInjector(alertTextProviderProvider, sessionProviderProvider, analyticsTrackerProviderProvider, fileVaultProvider, offlineModeTrackerProvider, parameterPageAdapterProvider, parameterPerformanceTrackerProvider, permissionFacadeProvider, snackbarDisplayManagerProvider, themeColorsProvider, uiRulesErrorHandlerProvider, viewModelFactoryProvider);
  }

  /**
   * Setters run in a fixed order. If a provider's get() throws, the earlier fields are already
   * assigned and the later ones remain unset.
   */
  @Override
  public void injectMembers(ParameterFragment instance) {
    injectPrimaryTracker(instance, alertTextProviderProvider.get());
    // This call and the next pass the providers themselves, not get() results. ReleaseFamily and
    // AnalyticsTracker objects are therefore built only when the fragment asks its stored provider
    // for one.
    injectSecondaryTracker(instance, sessionProviderProvider);
    injectAnalytics(instance, analyticsTrackerProviderProvider);
    // From here on each call resolves its provider once. Injecting the same fragment again
    // resolves all ten again and overwrites the previous values.
    injectEventLogger(instance, fileVaultProvider.get());
    injectNetworkConfig(instance, offlineModeTrackerProvider.get());
    injectTemplateSettings(instance, parameterPageAdapterProvider.get());
    injectPreferences(instance, parameterPerformanceTrackerProvider.get());
    injectRequestFactory(instance, permissionFacadeProvider.get());
    injectAccountManager(instance, snackbarDisplayManagerProvider.get());
    injectClock(instance, themeColorsProvider.get());
    injectSession(instance, uiRulesErrorHandlerProvider.get());
    injectRouter(instance, viewModelFactoryProvider.get());
  }


    /**
     * Each static setter below assigns one field of the given fragment and needs no injector
     * instance. A null argument is stored as is, with no check.
     */
    public static void injectPrimaryTracker(ParameterFragment instance, AlertMessageFormatter alertTextProvider) {
        instance.alertTextProvider = alertTextProvider;
    }

    /**
     * Stores the Provider wrapper in sessionProvider, not a ReleaseFamily instance.
     */
    public static void injectSecondaryTracker(ParameterFragment instance, Provider<ReleaseFamily> sessionProvider) {
        instance.sessionProvider = sessionProvider;
    }

    /**
     * Stores the Provider wrapper itself, not a tracker instance.
     */
    public static void injectAnalytics(ParameterFragment instance, Provider<AnalyticsTracker> analyticsTrackerProvider) {
        instance.analyticsTrackerProvider = analyticsTrackerProvider;
    }

    /**
     * Called with the FileStore from fileVaultProvider. The field written is fileVault.
     */
    public static void injectEventLogger(ParameterFragment instance, FileStore fileVault) {
        instance.fileVault = fileVault;
    }

    public static void injectNetworkConfig(ParameterFragment instance, OfflineModeManager offlineModeTracker) {
        instance.offlineModeTracker = offlineModeTracker;
    }

    /**
     * The PageAdapter stored here is a fresh get() result for each injected fragment.
     */
    public static void injectTemplateSettings(ParameterFragment instance, PageAdapter parameterPageAdapter) {
        instance.parameterPageAdapter = parameterPageAdapter;
    }

    /**
     * The ParameterPerformanceTracer argument is stored as parameterPerformanceTracker.
     */
    public static void injectPreferences(ParameterFragment instance, ParameterPerformanceTracer parameterPerformanceTracker) {
        instance.parameterPerformanceTracker = parameterPerformanceTracker;
    }

    public static void injectRequestFactory(ParameterFragment instance, PermissionFacade permissionFacade) {
        instance.permissionFacade = permissionFacade;
    }

    /**
     * Receives the SnackbarActionObserver resolved from snackbarDisplayManagerProvider.
     */
    public static void injectAccountManager(ParameterFragment instance, SnackbarActionObserver snackbarDisplayManager) {
        instance.snackbarDisplayManager = snackbarDisplayManager;
    }

    public static void injectClock(ParameterFragment instance, ThemeColors2 themeColors) {
        instance.themeColors = themeColors;
    }

    /**
     * The RuleErrorPresenter argument is stored as uiRulesErrorHandler.
     */
    public static void injectSession(ParameterFragment instance, RuleErrorPresenter uiRulesErrorHandler) {
        instance.uiRulesErrorHandler = uiRulesErrorHandler;
    }

    /**
     * Sets the fragment's viewModelFactory. ParameterActivityInjector has a setter with the same
     * name that writes the activity's field instead.
     */
    public static void injectRouter(ParameterFragment instance, ViewModelFactory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
