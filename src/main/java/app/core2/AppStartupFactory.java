/*
 * Supplies AppDelegate instances to Dagger. The component builds the factory once through
 * create(), passing one provider per dependency, then calls get() whenever an AppDelegate is
 * needed. get() resolves the twenty-three providers left to right in parameter order, so
 * SdkManager is obtained first and VaultCleaner last, and any work a provider does follows that
 * order. The resolved values reach the AppDelegate constructor by position through newInstance, so
 * the constructor, create(), newInstance and AppDelegate's constructor must keep one parameter
 * order. Each binding's scope, not this class, decides whether two calls share a dependency
 * instance.
 */
package app.core2;

import com.google.firebase.FirebaseApp;
import com.zennetec.mobilesky.analytics.ApplicationLifecycleAnalytics;
import com.zennetec.mobilesky.location.GeolocationTrackingServiceManager;
import com.zennetec.mobilesky.ui.pin.PinManager;
import com.zennetec.mobilesky.utils.AppPreferences;
import com.zennetec.mobilesky.utils.AppVersionMigrator;
import com.zennetec.mobilesky.utils.BundleCache;
import com.zennetec.mobilesky.utils.DeviceSecurityValidator;
import com.zennetec.sdk.SecurityPolicy;
import com.zennetec.sdk.auth.environments.EnvironmentModel;

import app.util.CrashReportingLogger;
import app.util.TimberUtils;

import java.io.File;

import app.destination.ForegroundTracker;

import app.actions2.LoadingCallbackHolder;

import dagger.internal.Factory;

import app.notification.VaNotificationCanceller;

import app.content.EnvironmentManager;

import app.storage.VaultCleaner;

import app.data2.SdkManager;
import javax.inject.Provider;

/**
 * Builds an AppDelegate from twenty-three dependencies. Unlike SessionLogoutManagerFactory, it
 * resolves every one with get() on each call and passes no Provider through. Each call yields a new
 * AppDelegate, and this factory caches nothing.
 */
public final class AppStartupFactory implements Factory<AppDelegate> {
    /**
     * Resolved first in get(), because Java evaluates the arguments to newInstance left to right;
     * if this provider throws, none of the other twenty-two is called.
     */
    private final Provider<SdkManager> networkClient;

    /**
     * AppDelegate receives a built SessionLogoutManager rather than its Provider. That manager, with
     * its eighteen directly resolved dependencies, is therefore created whenever this factory's
     * get() runs.
     */
    private final Provider<SessionLogoutManager> sessionProvider;

    private final Provider<LoadingCallbackHolder> serviceRegistry;

    private final Provider<SecurityPolicy> securityPolicy;

    private final Provider<PinManager> pinManagerProvider;

    private final Provider<DeviceSecurityValidator> deviceValidator;

    private final Provider<ApplicationLifecycleAnalytics> lifecycleAnalytics;

    private final Provider<AppPreferences> deviceStateProvider;

    private final Provider<EnvironmentManager> appConfig;

    private final Provider<EnvironmentModel> environmentModel;

    /**
     * A plain File from its binding, fetched again on each get() and passed to AppDelegate
     * unchanged; nothing here checks whether the path exists.
     */
    private final Provider<File> cacheDirectory;

    /**
     * SessionLogoutManagerFactory also receives an OfflineModeManager provider; whether
     * AppDelegate and SessionLogoutManager end up with the same instance depends on how that
     * binding is scoped.
     */
    private final Provider<OfflineModeManager> offlineModeProvider;

    private final Provider<BundleCache> featureToggles;

    private final Provider<FirebaseApp> firebaseProvider;

    private final Provider<AppVersionMigrator> routingProvider;

    private final Provider<GeolocationTrackingServiceManager> geolocationService;

    private final Provider<ForegroundTracker> notificationProvider;

    private final Provider<VaNotificationCanceller> syncProvider;

    /**
     * FlagState carries a single boolean, readable through getEnabled() or isDebugBuild();
     * instances from FlagStateFactory start with it false.
     */
    private final Provider<FlagState> flagStateProvider;

    private final Provider<RxJavaPluginsWrapper> tabProvider;

    private final Provider<TimberUtils> eventProvider;

    private final Provider<CrashReportingLogger> featureStore;

    private final Provider<VaultCleaner> stateProvider;

    /**
     * Only stores the providers and calls none of them, so creating the factory builds no
     * dependency; a null provider surfaces only when get() dereferences it.
     */
    public AppStartupFactory(Provider<SdkManager> networkClient, Provider<SessionLogoutManager> sessionProvider, Provider<LoadingCallbackHolder> serviceRegistry, Provider<SecurityPolicy> securityPolicy, Provider<PinManager> pinManagerProvider, Provider<DeviceSecurityValidator> deviceValidator, Provider<ApplicationLifecycleAnalytics> lifecycleAnalytics, Provider<AppPreferences> deviceStateProvider, Provider<EnvironmentManager> appConfig, Provider<EnvironmentModel> environmentModel, Provider<File> cacheDirectory, Provider<OfflineModeManager> offlineModeProvider, Provider<BundleCache> featureToggles, Provider<FirebaseApp> firebaseProvider, Provider<AppVersionMigrator> routingProvider, Provider<GeolocationTrackingServiceManager> geolocationService, Provider<ForegroundTracker> notificationProvider, Provider<VaNotificationCanceller> syncProvider, Provider<FlagState> flagStateProvider, Provider<RxJavaPluginsWrapper> tabProvider, Provider<TimberUtils> eventProvider, Provider<CrashReportingLogger> featureStore, Provider<VaultCleaner> stateProvider) {
        this.networkClient = networkClient;
        this.sessionProvider = sessionProvider;
        this.serviceRegistry = serviceRegistry;
        this.securityPolicy = securityPolicy;
        this.pinManagerProvider = pinManagerProvider;
        this.deviceValidator = deviceValidator;
        this.lifecycleAnalytics = lifecycleAnalytics;
        this.deviceStateProvider = deviceStateProvider;
        this.appConfig = appConfig;
        this.environmentModel = environmentModel;
        this.cacheDirectory = cacheDirectory;
        this.offlineModeProvider = offlineModeProvider;
        this.featureToggles = featureToggles;
        this.firebaseProvider = firebaseProvider;
        this.routingProvider = routingProvider;
        this.geolocationService = geolocationService;
        this.notificationProvider = notificationProvider;
        this.syncProvider = syncProvider;
        this.flagStateProvider = flagStateProvider;
        this.tabProvider = tabProvider;
        this.eventProvider = eventProvider;
        this.featureStore = featureStore;
        this.stateProvider = stateProvider;
    }

    /**
     * Each call resolves all twenty-three providers again and builds a fresh AppDelegate; if a
     * provider throws, the exception propagates and the providers after it in the list are not
     * called.
     */
    @Override
    public AppDelegate get() {
        return newInstance(this.networkClient.get(), this.sessionProvider.get(), this.serviceRegistry
                .get(), this.securityPolicy.get(), this.pinManagerProvider.get(), this.deviceValidator
                .get(), this.lifecycleAnalytics.get(), this.deviceStateProvider.get(), this.appConfig
                .get(), this.environmentModel.get(), this.cacheDirectory.get(), this.offlineModeProvider
                .get(), this.featureToggles.get(), this.firebaseProvider.get(), this.routingProvider
                .get(), this.geolocationService.get(), this.notificationProvider
                .get(), this.syncProvider.get(), this.flagStateProvider.get(), this.tabProvider
                .get(), this.eventProvider.get(), this.featureStore.get(), this.stateProvider
                .get());
    }

    /**
     * Static entry point equivalent to the constructor. Every parameter is a Provider with a
     * different type argument, and generic types are invariant, so swapping two arguments fails to
     * compile instead of wiring the wrong dependency.
     */
    public static AppStartupFactory create(Provider<SdkManager> networkClient, Provider<SessionLogoutManager> sessionProvider, Provider<LoadingCallbackHolder> serviceRegistry, Provider<SecurityPolicy> securityPolicy, Provider<PinManager> pinManagerProvider, Provider<DeviceSecurityValidator> deviceValidator, Provider<ApplicationLifecycleAnalytics> lifecycleAnalytics, Provider<AppPreferences> deviceStateProvider, Provider<EnvironmentManager> appConfig, Provider<EnvironmentModel> environmentModel, Provider<File> cacheDirectory, Provider<OfflineModeManager> offlineModeProvider, Provider<BundleCache> featureToggles, Provider<FirebaseApp> firebaseProvider, Provider<AppVersionMigrator> routingProvider, Provider<GeolocationTrackingServiceManager> geolocationService, Provider<ForegroundTracker> notificationProvider, Provider<VaNotificationCanceller> syncProvider, Provider<FlagState> flagStateProvider, Provider<RxJavaPluginsWrapper> tabProvider, Provider<TimberUtils> eventProvider, Provider<CrashReportingLogger> featureStore, Provider<VaultCleaner> stateProvider) {
        return new AppStartupFactory(networkClient, sessionProvider, serviceRegistry, securityPolicy, pinManagerProvider, deviceValidator, lifecycleAnalytics, deviceStateProvider, appConfig, environmentModel, cacheDirectory, offlineModeProvider, featureToggles, firebaseProvider, routingProvider, geolocationService, notificationProvider, syncProvider, flagStateProvider, tabProvider, eventProvider, featureStore, stateProvider);
    }

    /**
     * Builds an AppDelegate from already resolved objects, so code that holds them can skip the
     * providers; each call yields a new AppDelegate. The declared parameter types all differ, and
     * their order mirrors create().
     */
    public static AppDelegate newInstance(SdkManager networkClient, SessionLogoutManager sessionProvider, LoadingCallbackHolder serviceRegistry, SecurityPolicy securityPolicy, PinManager pinManagerProvider, DeviceSecurityValidator deviceValidator, ApplicationLifecycleAnalytics lifecycleAnalytics, AppPreferences deviceStateProvider, EnvironmentManager appConfig, EnvironmentModel environmentModel, File cacheDirectory, OfflineModeManager offlineModeProvider, BundleCache featureToggles, FirebaseApp firebaseProvider, AppVersionMigrator routingProvider, GeolocationTrackingServiceManager geolocationService, ForegroundTracker notificationProvider, VaNotificationCanceller syncProvider, FlagState flagStateProvider, RxJavaPluginsWrapper tabProvider, TimberUtils eventProvider, CrashReportingLogger featureStore, VaultCleaner stateProvider) {
        return new AppDelegate(networkClient, sessionProvider, serviceRegistry, securityPolicy, pinManagerProvider, deviceValidator, lifecycleAnalytics, deviceStateProvider, appConfig, environmentModel, cacheDirectory, offlineModeProvider, featureToggles, firebaseProvider, routingProvider, geolocationService, notificationProvider, syncProvider, flagStateProvider, tabProvider, eventProvider, featureStore, stateProvider);
    }
}
