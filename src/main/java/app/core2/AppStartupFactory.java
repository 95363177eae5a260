package app.core2;

import com.google.firebase.c;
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
import app.util.EventSource;

import java.io.File;

import app.destination.ForegroundTracker;

import app.actions2.LoadingCallbackHolder;

import mn.e;

import app.notification.VaNotificationCanceller;

import app.content.EnvironmentManager;

import app.storage.VaultCleaner;

import app.data2.ServiceNowManager;

/**
 * Builds an AppDelegate from twenty-three dependencies. Unlike SessionLogoutManagerFactory, it
 * resolves every one with get() on each call and passes no yo.a through. Each call yields a new
 * AppDelegate, and this factory caches nothing.
 */
public final class AppStartupFactory implements e<AppDelegate> {
    private final yo.a<ServiceNowManager> networkClient;

    /**
     * AppDelegate receives a built SessionLogoutManager rather than its yo.a. That manager, with
     * its eighteen directly resolved dependencies, is therefore created whenever this factory's
     * get() runs.
     */
    private final yo.a<SessionLogoutManager> sessionProvider;

    private final yo.a<LoadingCallbackHolder> serviceRegistry;

    private final yo.a<SecurityPolicy> securityPolicy;

    private final yo.a<PinManager> pinManagerProvider;

    private final yo.a<DeviceSecurityValidator> deviceValidator;

    private final yo.a<ApplicationLifecycleAnalytics> lifecycleAnalytics;

    private final yo.a<AppPreferences> deviceStateProvider;

    private final yo.a<EnvironmentManager> appConfig;

    private final yo.a<EnvironmentModel> environmentModel;

    /**
     * The File is resolved once per AppDelegate. This factory does not check it.
     */
    private final yo.a<File> cacheDirectory;

    private final yo.a<OfflineModeManager> offlineModeProvider;

    private final yo.a<BundleCache> featureToggles;

    private final yo.a<c> firebaseProvider;

    private final yo.a<AppVersionMigrator> routingProvider;

    private final yo.a<GeolocationTrackingServiceManager> geolocationService;

    private final yo.a<ForegroundTracker> notificationProvider;

    private final yo.a<VaNotificationCanceller> syncProvider;

    private final yo.a<FlagState> flagStateProvider;

    private final yo.a<RxJavaPluginsWrapper> tabProvider;

    private final yo.a<EventSource> eventProvider;

    private final yo.a<CrashReportingLogger> featureStore;

    private final yo.a<VaultCleaner> stateProvider;

    public AppStartupFactory(yo.a<ServiceNowManager> networkClient, yo.a<SessionLogoutManager> sessionProvider, yo.a<LoadingCallbackHolder> serviceRegistry, yo.a<SecurityPolicy> securityPolicy, yo.a<PinManager> pinManagerProvider, yo.a<DeviceSecurityValidator> deviceValidator, yo.a<ApplicationLifecycleAnalytics> lifecycleAnalytics, yo.a<AppPreferences> deviceStateProvider, yo.a<EnvironmentManager> appConfig, yo.a<EnvironmentModel> environmentModel, yo.a<File> cacheDirectory, yo.a<OfflineModeManager> offlineModeProvider, yo.a<BundleCache> featureToggles, yo.a<c> firebaseProvider, yo.a<AppVersionMigrator> routingProvider, yo.a<GeolocationTrackingServiceManager> geolocationService, yo.a<ForegroundTracker> notificationProvider, yo.a<VaNotificationCanceller> syncProvider, yo.a<FlagState> flagStateProvider, yo.a<RxJavaPluginsWrapper> tabProvider, yo.a<EventSource> eventProvider, yo.a<CrashReportingLogger> featureStore, yo.a<VaultCleaner> stateProvider) {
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

    @Override
    public AppDelegate get() {
        // Dependencies are resolved in parameter order. If any get() throws, construction stops
        // before an AppDelegate exists.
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
     * Static entry point that takes the same twenty-three dependencies in constructor order.
     */
    public static AppStartupFactory create(yo.a<ServiceNowManager> networkClient, yo.a<SessionLogoutManager> sessionProvider, yo.a<LoadingCallbackHolder> serviceRegistry, yo.a<SecurityPolicy> securityPolicy, yo.a<PinManager> pinManagerProvider, yo.a<DeviceSecurityValidator> deviceValidator, yo.a<ApplicationLifecycleAnalytics> lifecycleAnalytics, yo.a<AppPreferences> deviceStateProvider, yo.a<EnvironmentManager> appConfig, yo.a<EnvironmentModel> environmentModel, yo.a<File> cacheDirectory, yo.a<OfflineModeManager> offlineModeProvider, yo.a<BundleCache> featureToggles, yo.a<c> firebaseProvider, yo.a<AppVersionMigrator> routingProvider, yo.a<GeolocationTrackingServiceManager> geolocationService, yo.a<ForegroundTracker> notificationProvider, yo.a<VaNotificationCanceller> syncProvider, yo.a<FlagState> flagStateProvider, yo.a<RxJavaPluginsWrapper> tabProvider, yo.a<EventSource> eventProvider, yo.a<CrashReportingLogger> featureStore, yo.a<VaultCleaner> stateProvider) {
        return new AppStartupFactory(networkClient, sessionProvider, serviceRegistry, securityPolicy, pinManagerProvider, deviceValidator, lifecycleAnalytics, deviceStateProvider, appConfig, environmentModel, cacheDirectory, offlineModeProvider, featureToggles, firebaseProvider, routingProvider, geolocationService, notificationProvider, syncProvider, flagStateProvider, tabProvider, eventProvider, featureStore, stateProvider);
    }

    /**
     * All twenty-three parameter types are distinct, so a misplaced argument fails to compile.
     * Names ending in Provider are plain, already-resolved values here.
     */
    public static AppDelegate newInstance(ServiceNowManager networkClient, SessionLogoutManager sessionProvider, LoadingCallbackHolder serviceRegistry, SecurityPolicy securityPolicy, PinManager pinManagerProvider, DeviceSecurityValidator deviceValidator, ApplicationLifecycleAnalytics lifecycleAnalytics, AppPreferences deviceStateProvider, EnvironmentManager appConfig, EnvironmentModel environmentModel, File cacheDirectory, OfflineModeManager offlineModeProvider, BundleCache featureToggles, c firebaseProvider, AppVersionMigrator routingProvider, GeolocationTrackingServiceManager geolocationService, ForegroundTracker notificationProvider, VaNotificationCanceller syncProvider, FlagState flagStateProvider, RxJavaPluginsWrapper tabProvider, EventSource eventProvider, CrashReportingLogger featureStore, VaultCleaner stateProvider) {
        return new AppDelegate(networkClient, sessionProvider, serviceRegistry, securityPolicy, pinManagerProvider, deviceValidator, lifecycleAnalytics, deviceStateProvider, appConfig, environmentModel, cacheDirectory, offlineModeProvider, featureToggles, firebaseProvider, routingProvider, geolocationService, notificationProvider, syncProvider, flagStateProvider, tabProvider, eventProvider, featureStore, stateProvider);
    }
}
