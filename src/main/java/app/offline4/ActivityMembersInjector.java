/*
 * Dagger members injector that fills nine fields of an OfflineSettingsFragment from the providers
 * given to its constructor. injectMembers runs the static inject methods in a fixed order. Seven
 * of them receive an instance from Provider.get(), while two receive the Provider itself, so those
 * two dependencies are not created during injection. Each static method assigns exactly one
 * fragment field and can also be called on its own.
 */
package app.offline4;

import androidx.lifecycle.ViewModelProvider;

import app.core2.OfflineModeManager;
import app.schedule.ScheduleManager;
import app.theme.ThemeColors2;
import app.util.NetworkMonitor;

import com.zennetec.mobilesky.utils.NetworkHelper;
import com.zennetec.sdk.SecurityPolicy;
import com.zennetec.sdk.properties.DurationLabels;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ActivityMembersInjector implements MembersInjector<OfflineSettingsFragment> {
  private final Provider<ScheduleManager> eventBusProvider;
  private final Provider<NetworkMonitor> networkMonitorProvider;
  private final Provider<NetworkHelper> connectivityHelperProvider;
  private final Provider<OfflineModeManager> settingsStoreProvider;
  private final Provider<OutboxSyncManager> cacheWorkerProvider;
  private final Provider<SecurityPolicy> securityPolicyProvider;
  private final Provider<DurationLabels> serverPropertiesRepoProvider;
  private final Provider<ThemeColors2> themeColorsProvider;
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  /**
   * The constructor only keeps the providers and resolves nothing. Every call to injectMembers
   * asks the get()-based providers again.
   */
  public ActivityMembersInjector(Provider<ScheduleManager> eventBusProvider, Provider<NetworkMonitor> networkMonitorProvider, Provider<NetworkHelper> connectivityHelperProvider, Provider<OfflineModeManager> settingsStoreProvider, Provider<OutboxSyncManager> cacheWorkerProvider, Provider<SecurityPolicy> securityPolicyProvider, Provider<DurationLabels> serverPropertiesRepoProvider, Provider<ThemeColors2> themeColorsProvider, Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.eventBusProvider = eventBusProvider;
    this.networkMonitorProvider = networkMonitorProvider;
    this.connectivityHelperProvider = connectivityHelperProvider;
    this.settingsStoreProvider = settingsStoreProvider;
    this.cacheWorkerProvider = cacheWorkerProvider;
    this.securityPolicyProvider = securityPolicyProvider;
    this.serverPropertiesRepoProvider = serverPropertiesRepoProvider;
    this.themeColorsProvider = themeColorsProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  @Override
  public void injectMembers(OfflineSettingsFragment instance) {
    // The ScheduleManager and DurationLabels providers are passed through unresolved. The other
    // seven are resolved here, one after another, in the order written.
    injectEventBus(instance, eventBusProvider);
    injectNetworkMonitor(instance, networkMonitorProvider.get());
    injectConnectivityHelper(instance, connectivityHelperProvider.get());
    injectSettingsStore(instance, settingsStoreProvider.get());
    injectCacheWorker(instance, cacheWorkerProvider.get());
    injectSecurityPolicy(instance, securityPolicyProvider.get());
    injectPropertiesProvider(instance, serverPropertiesRepoProvider);
    injectImageLoader(instance, themeColorsProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

    /**
     * This assigns the Provider rather than a ScheduleManager, so no ScheduleManager instance
     * exists as a result of injection. The fragment's dependencyProvider field holds the provider.
     */
    public static void injectEventBus(OfflineSettingsFragment instance, Provider<ScheduleManager> eventBus) {
        instance.dependencyProvider = eventBus;
    }

    /**
     * The NetworkMonitor goes into the fragment's connectivityHelper field, while the
     * NetworkHelper from the next method goes into networkHelper. Renaming either fragment field
     * requires changing both methods.
     */
    public static void injectNetworkMonitor(OfflineSettingsFragment instance, NetworkMonitor connectivityHelper) {
        instance.connectivityHelper = connectivityHelper;
    }

    public static void injectConnectivityHelper(OfflineSettingsFragment instance, NetworkHelper connectivityHelper) {
        instance.networkHelper = connectivityHelper;
    }

    public static void injectSettingsStore(OfflineSettingsFragment instance, OfflineModeManager settingsStore) {
        instance.offlineModeTracker = settingsStore;
    }

    public static void injectCacheWorker(OfflineSettingsFragment instance, OutboxSyncManager cacheWorker) {
        instance.outboxSyncManager = cacheWorker;
    }

    public static void injectSecurityPolicy(OfflineSettingsFragment instance, SecurityPolicy securityPolicy) {
        instance.securityPolicy = securityPolicy;
    }

    /**
     * This follows the same pattern as injectEventBus. The fragment's serverPropertiesRepo
     * receives the Provider for DurationLabels and has to call get() itself to obtain a value.
     */
    public static void injectPropertiesProvider(OfflineSettingsFragment instance, Provider<DurationLabels> serverPropertiesRepo) {
        instance.serverPropertiesRepo = serverPropertiesRepo;
    }

    public static void injectImageLoader(OfflineSettingsFragment instance, ThemeColors2 themeColors) {
        instance.themeColors = themeColors;
    }

    public static void injectViewModelFactory(OfflineSettingsFragment instance, ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
