/*
 * Fills seven dependencies of a SettingsDebugFragment from Dagger providers: session, query
 * runner, SDK manager, theme colors, data wipe handler, debug preferences and tracer.
 * injectMembers resolves each provider once per call and passes the value to a static per-field
 * method. Most of these methods write a fragment field directly. The session and the query runner
 * go through the fragment's own setters instead, so any logic in those setters runs during
 * injection.
 */
package app.debugdrawer;

import app.account.DataWipeHandler;

import torvivex.domain.AppSession;

import app.data2.SdkManager;

import dagger.MembersInjector;

import app.storage.QueryRunner;

import app.theme.ThemeColors2;

import app.debugdrawer2.Tracer;
import javax.inject.Provider;

public final class TemplateScreenInjector implements MembersInjector<SettingsDebugFragment> {
  private final Provider<AppSession> persistentSessionProvider;
  private final Provider<QueryRunner> queryRunnerProvider;
  private final Provider<SdkManager> serviceNowProvider;
  private final Provider<ThemeColors2> themeColorsProvider;
  private final Provider<DataWipeHandler> dataWipeHandlerProvider;
  private final Provider<DebugPreferences> debugPreferencesProvider;
  private final Provider<Tracer> performanceAnalyticsTrackerProvider;

  public TemplateScreenInjector(Provider<AppSession> persistentSessionProvider, Provider<QueryRunner> queryRunnerProvider, Provider<SdkManager> serviceNowProvider, Provider<ThemeColors2> themeColorsProvider, Provider<DataWipeHandler> dataWipeHandlerProvider, Provider<DebugPreferences> debugPreferencesProvider, Provider<Tracer> performanceAnalyticsTrackerProvider) {
    this.persistentSessionProvider = persistentSessionProvider;
    this.queryRunnerProvider = queryRunnerProvider;
    this.serviceNowProvider = serviceNowProvider;
    this.themeColorsProvider = themeColorsProvider;
    this.dataWipeHandlerProvider = dataWipeHandlerProvider;
    this.debugPreferencesProvider = debugPreferencesProvider;
    this.performanceAnalyticsTrackerProvider = performanceAnalyticsTrackerProvider;
  }

  @Override
  public void injectMembers(SettingsDebugFragment instance) {
    // The values are resolved and assigned in this order, so the session and database setters run
    // before any of the five direct field writes.
    injectSessionHolder(instance, persistentSessionProvider.get());
    injectDatabase(instance, queryRunnerProvider.get());
    injectServiceNow(instance, serviceNowProvider.get());
    injectThemeColors(instance, themeColorsProvider.get());
    injectDataWipeHandler(instance, dataWipeHandlerProvider.get());
    injectDebugPreferences(instance, debugPreferencesProvider.get());
    injectPerformanceAnalyticsTracker(instance, performanceAnalyticsTrackerProvider.get());
  }

  /**
   * This uses setSessionHolder instead of a field write, so the value passes through whatever that
   * setter does.
   */
  public static void injectSessionHolder(SettingsDebugFragment instance, AppSession persistentSession) {
    instance.setSessionHolder(persistentSession);
  }

  public static void injectDatabase(SettingsDebugFragment instance, QueryRunner queryRunner) {
    // The QueryRunner is handed to setDatabase.
    instance.setDatabase(queryRunner);
  }

  public static void injectServiceNow(SettingsDebugFragment instance,
       SdkManager serviceNow) {
    // The SdkManager is stored in the field named serviceNow.
    instance.serviceNow = serviceNow;
  }

  public static void injectThemeColors(SettingsDebugFragment instance, ThemeColors2 themeColors) {
    instance.themeColors = themeColors;
  }

  public static void injectDataWipeHandler(SettingsDebugFragment instance, DataWipeHandler dataWipeHandler) {
    instance.dataWipeHandler = dataWipeHandler;
  }

  public static void injectDebugPreferences(SettingsDebugFragment instance,
      DebugPreferences debugPreferences) {
    instance.debugPreferences = debugPreferences;
  }

  public static void injectPerformanceAnalyticsTracker(SettingsDebugFragment instance,
      Tracer performanceAnalyticsTracker) {
    // The Tracer is stored in the field named performanceAnalyticsTracker.
    instance.performanceAnalyticsTracker = performanceAnalyticsTracker;
  }
}
