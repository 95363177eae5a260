package app.di6;

import android.content.Context;

import app.core2.AdaptiveAuthProvider;
import app.privacy.CollectionBlockStatus;
import app.links.AppConfigManager;
import app.data2.AnalyticsTracker;
import app.data2.MetricRecorder;
import app.data2.ServiceNowManager;
import app.logging.CrashLogger;
import app.core.MamAuthIntentDelegate;
import app.util.CrashReportingLogger;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.zennetec.mobilesky.SkyNowApp;

/**
 * Builds the ServiceNowManager from twelve collaborators. Many factories in this package take that
 * manager through their provider.
 */
public final class ProvidesCoreFactory implements mn.e<ServiceNowManager> {
  private final ServiceNowFactory module;

  private final yo.a<Context> contextProvider;

  private final yo.a<AnalyticsTracker> settingsProvider;

  private final yo.a<MetricRecorder> preferencesProvider;

  private final yo.a<com.google.firebase.c> firebaseProvider;

  private final yo.a<CrashLogger> cryptoProvider;

  private final yo.a<AppConfigManager> networkProvider;

  private final yo.a<MamAuthIntentDelegate> syncProvider;

  private final yo.a<FirebaseAnalytics> analyticsProvider;

  private final yo.a<CrashReportingLogger> storageProvider;

  private final yo.a<CollectionBlockStatus> loggerProvider;

  private final yo.a<SkyNowApp> appProvider;

  private final yo.a<AdaptiveAuthProvider> dataProvider;

  /**
   * Providers are matched to createServiceNow by position. Their types, not their field names, say
   * what each one supplies.
   */
  public ProvidesCoreFactory(ServiceNowFactory module, yo.a<Context> contextProvider,
      yo.a<AnalyticsTracker> settingsProvider,
      yo.a<MetricRecorder> preferencesProvider,
      yo.a<com.google.firebase.c> firebaseProvider,
      yo.a<CrashLogger> cryptoProvider,
      yo.a<AppConfigManager> networkProvider,
      yo.a<MamAuthIntentDelegate> syncProvider,
      yo.a<FirebaseAnalytics> analyticsProvider,
      yo.a<CrashReportingLogger> storageProvider,
      yo.a<CollectionBlockStatus> loggerProvider,
      yo.a<SkyNowApp> appProvider,
      yo.a<AdaptiveAuthProvider> dataProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.settingsProvider = settingsProvider;
    this.preferencesProvider = preferencesProvider;
    this.firebaseProvider = firebaseProvider;
    this.cryptoProvider = cryptoProvider;
    this.networkProvider = networkProvider;
    this.syncProvider = syncProvider;
    this.analyticsProvider = analyticsProvider;
    this.storageProvider = storageProvider;
    this.loggerProvider = loggerProvider;
    this.appProvider = appProvider;
    this.dataProvider = dataProvider;
  }

  /**
   * The static entry takes the same thirteen arguments as the constructor, in the same order.
   */
  public static ProvidesCoreFactory create(ServiceNowFactory module,
      yo.a<Context> contextProvider, yo.a<AnalyticsTracker> settingsProvider,
      yo.a<MetricRecorder> preferencesProvider,
      yo.a<com.google.firebase.c> firebaseProvider, yo.a<CrashLogger> cryptoProvider,
      yo.a<AppConfigManager> networkProvider, yo.a<MamAuthIntentDelegate> syncProvider,
      yo.a<FirebaseAnalytics> analyticsProvider,
      yo.a<CrashReportingLogger> storageProvider,
      yo.a<CollectionBlockStatus> loggerProvider, yo.a<SkyNowApp> appProvider,
      yo.a<AdaptiveAuthProvider> dataProvider) {
    return new ProvidesCoreFactory(module, contextProvider, settingsProvider, preferencesProvider, firebaseProvider, cryptoProvider, networkProvider, syncProvider, analyticsProvider, storageProvider, loggerProvider, appProvider, dataProvider);
  }

  /**
   * The twelve arguments are forwarded in this order to createServiceNow. Keep both lists aligned
   * when adding or removing a dependency.
   */
  public static ServiceNowManager provideCore(ServiceNowFactory module, Context contextProvider,
      AnalyticsTracker settingsProvider, MetricRecorder preferencesProvider,
      com.google.firebase.c firebaseProvider, CrashLogger cryptoProvider,
      AppConfigManager networkProvider, MamAuthIntentDelegate syncProvider,
      FirebaseAnalytics analyticsProvider, CrashReportingLogger storageProvider,
      CollectionBlockStatus loggerProvider, SkyNowApp appProvider,
      kn.a<AdaptiveAuthProvider> dataProvider) {
    // AdaptiveAuthProvider alone is passed as kn.a rather than as a resolved instance. The built
    // manager then passes through mn.j.f.
    return mn.j.f(module.createServiceNow(contextProvider, settingsProvider, preferencesProvider, firebaseProvider, cryptoProvider, networkProvider, syncProvider, analyticsProvider, storageProvider, loggerProvider, appProvider, dataProvider));
  }

  @Override
  public ServiceNowManager get() {
    // Every provider except dataProvider is resolved with get() on each call, in argument order.
    // dataProvider is wrapped by mn.d.a instead, so its get() is not called here.
    return provideCore(module, contextProvider.get(), settingsProvider.get(), preferencesProvider.get(), firebaseProvider.get(), cryptoProvider.get(), networkProvider.get(), syncProvider.get(), analyticsProvider.get(), storageProvider.get(), loggerProvider.get(), appProvider.get(), mn.d.a(dataProvider));
  }
}
