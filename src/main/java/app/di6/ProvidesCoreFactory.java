/*
 * Assembles the SdkManager by resolving eleven providers, wrapping the twelfth
 * (AdaptiveAuthProvider) in a Lazy, and passing all of them with the ServiceNowFactory module to
 * createServiceNow. The module is fixed at construction, while every collaborator is fetched again
 * on each get(), so this factory caches nothing itself. The result is null-checked, so a null from
 * createServiceNow surfaces as a NullPointerException inside get().
 */
package app.di6;

import android.content.Context;

import app.core2.AdaptiveAuthProvider;
import app.privacy.CollectionBlockStatus;
import app.links.AppConfigManager;
import app.data2.AnalyticsTracker;
import app.data2.MetricRecorder;
import app.data2.SdkManager;
import app.logging.CrashLogger;
import app.core.MamAuthIntentDelegate;
import app.util.CrashReportingLogger;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.zennetec.mobilesky.SkyNowApp;
import com.google.firebase.FirebaseApp;
import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Builds the SdkManager from twelve collaborators. Many factories in this package take that
 * manager through their provider.
 */
public final class ProvidesCoreFactory implements Factory<SdkManager> {
  /**
   * The ServiceNowFactory whose createServiceNow builds the manager; unlike the other fields it is
   * used directly, not through a provider.
   */
  private final ServiceNowFactory module;

  private final Provider<Context> contextProvider;

  /**
   * Field names do not track their types: settingsProvider carries AnalyticsTracker, and
   * cryptoProvider carries CrashLogger. What counts is position, which lines up one to one across
   * the constructor, create, provideCore and the createServiceNow call.
   */
  private final Provider<AnalyticsTracker> settingsProvider;

  private final Provider<MetricRecorder> preferencesProvider;

  private final Provider<FirebaseApp> firebaseProvider;

  private final Provider<CrashLogger> cryptoProvider;

  private final Provider<AppConfigManager> networkProvider;

  private final Provider<MamAuthIntentDelegate> syncProvider;

  private final Provider<FirebaseAnalytics> analyticsProvider;

  private final Provider<CrashReportingLogger> storageProvider;

  private final Provider<CollectionBlockStatus> loggerProvider;

  private final Provider<SkyNowApp> appProvider;

  /**
   * The only provider that get() never resolves: createServiceNow receives a Lazy over it, and the
   * first Lazy.get() resolves one instance and caches it for that build.
   */
  private final Provider<AdaptiveAuthProvider> dataProvider;

  public ProvidesCoreFactory(ServiceNowFactory module, Provider<Context> contextProvider,
      Provider<AnalyticsTracker> settingsProvider,
      Provider<MetricRecorder> preferencesProvider,
      Provider<FirebaseApp> firebaseProvider,
      Provider<CrashLogger> cryptoProvider,
      Provider<AppConfigManager> networkProvider,
      Provider<MamAuthIntentDelegate> syncProvider,
      Provider<FirebaseAnalytics> analyticsProvider,
      Provider<CrashReportingLogger> storageProvider,
      Provider<CollectionBlockStatus> loggerProvider,
      Provider<SkyNowApp> appProvider,
      Provider<AdaptiveAuthProvider> dataProvider) {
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
   * Static equivalent of the constructor that shares its parameter order with the constructor and
   * provideCore, so a new collaborator must go at the same position in all three and in get().
   */
  public static ProvidesCoreFactory create(ServiceNowFactory module,
      Provider<Context> contextProvider, Provider<AnalyticsTracker> settingsProvider,
      Provider<MetricRecorder> preferencesProvider,
      Provider<FirebaseApp> firebaseProvider, Provider<CrashLogger> cryptoProvider,
      Provider<AppConfigManager> networkProvider, Provider<MamAuthIntentDelegate> syncProvider,
      Provider<FirebaseAnalytics> analyticsProvider,
      Provider<CrashReportingLogger> storageProvider,
      Provider<CollectionBlockStatus> loggerProvider, Provider<SkyNowApp> appProvider,
      Provider<AdaptiveAuthProvider> dataProvider) {
    return new ProvidesCoreFactory(module, contextProvider, settingsProvider, preferencesProvider, firebaseProvider, cryptoProvider, networkProvider, syncProvider, analyticsProvider, storageProvider, loggerProvider, appProvider, dataProvider);
  }

  /**
   * Static path usable without a factory instance; callers must supply resolved collaborators and
   * their own Lazy for AdaptiveAuthProvider.
   */
  public static SdkManager provideCore(ServiceNowFactory module, Context contextProvider,
      AnalyticsTracker settingsProvider, MetricRecorder preferencesProvider,
      FirebaseApp firebaseProvider, CrashLogger cryptoProvider,
      AppConfigManager networkProvider, MamAuthIntentDelegate syncProvider,
      FirebaseAnalytics analyticsProvider, CrashReportingLogger storageProvider,
      CollectionBlockStatus loggerProvider, SkyNowApp appProvider,
      Lazy<AdaptiveAuthProvider> dataProvider) {
    // AdaptiveAuthProvider alone is passed as Lazy rather than as a resolved instance. The built
    // manager then passes through Preconditions.f.
    return Preconditions.checkNotNullFromProvides(module.createServiceNow(contextProvider, settingsProvider, preferencesProvider, firebaseProvider, cryptoProvider, networkProvider, syncProvider, analyticsProvider, storageProvider, loggerProvider, appProvider, dataProvider));
  }

  /**
   * The eleven get() calls all run before createServiceNow, so an exception in any collaborator's
   * provider aborts the build before the module is called.
   */
  @Override
  public SdkManager get() {
    // Every provider except dataProvider is resolved with get() on each call, in argument order.
    // dataProvider is wrapped by DoubleCheck.a instead, so its get() is not called here.
    return provideCore(module, contextProvider.get(), settingsProvider.get(), preferencesProvider.get(), firebaseProvider.get(), cryptoProvider.get(), networkProvider.get(), syncProvider.get(), analyticsProvider.get(), storageProvider.get(), loggerProvider.get(), appProvider.get(), DoubleCheck.lazy(dataProvider));
  }
}
