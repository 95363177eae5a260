/*
 * Fills the injectable fields of an OutboxFragment. The constructor stores eight providers, and
 * injectMembers pulls one value from each and writes it through a static setter. The setters
 * assign fields directly, so OutboxFragment must keep those fields non-private and visible to this
 * package.
 */
package app.offline4;

import androidx.lifecycle.ViewModelProvider;

import com.zennetec.mobilesky.ui.theming.ThemedActivityHelper;
import com.zennetec.mobilesky.utils.NetworkHelper;
import com.zennetec.sdk.SecurityPolicy;

import app.core2.OfflineModeManager;
import app.theme.ThemeColors2;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class OfflineFragment_MembersInjector implements MembersInjector<OutboxFragment> {
  /**
   * There is one provider per injected field, and each field name matches the setter below that
   * writes it.
   */
  private final Provider<OutboxSyncManager> outboxSyncManagerProvider;
  private final Provider<ThemedActivityHelper> themedActivityHelperProvider;
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;
  private final Provider<OutboxAdapter> outboxActionAdapterProvider;
  private final Provider<NetworkHelper> networkHelperProvider;
  private final Provider<OfflineModeManager> offlineTrackerProvider;
  private final Provider<ThemeColors2> themeColorsProvider;
  private final Provider<SecurityPolicy> securityPolicyProvider;

  /**
   * Providers are stored without being called. Nothing is resolved until injectMembers runs, so
   * each provider is only touched at injection time.
   */
  public OfflineFragment_MembersInjector(Provider<OutboxSyncManager> outboxSyncManagerProvider, Provider<ThemedActivityHelper> themedActivityHelperProvider, Provider<ViewModelProvider.Factory> viewModelFactoryProvider, Provider<OutboxAdapter> outboxActionAdapterProvider, Provider<NetworkHelper> networkHelperProvider, Provider<OfflineModeManager> offlineTrackerProvider, Provider<ThemeColors2> themeColorsProvider, Provider<SecurityPolicy> securityPolicyProvider) {
    this.outboxSyncManagerProvider = outboxSyncManagerProvider;
    this.themedActivityHelperProvider = themedActivityHelperProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.outboxActionAdapterProvider = outboxActionAdapterProvider;
    this.networkHelperProvider = networkHelperProvider;
    this.offlineTrackerProvider = offlineTrackerProvider;
    this.themeColorsProvider = themeColorsProvider;
    this.securityPolicyProvider = securityPolicyProvider;
  }

  @Override
  public void injectMembers(OutboxFragment instance) {
    // Each provider is asked once per injectMembers call, in this fixed order. Calling it again on
    // the same fragment replaces all eight fields with whatever the providers return then.
    setOutboxSyncManager(instance, outboxSyncManagerProvider.get());
    setThemedActivityHelper(instance, themedActivityHelperProvider.get());
    setViewModelFactory(instance, viewModelFactoryProvider.get());
    setOutboxActionAdapter(instance, outboxActionAdapterProvider.get());
    setNetworkHelper(instance, networkHelperProvider.get());
    setOfflineTracker(instance, offlineTrackerProvider.get());
    setThemeColors(instance, themeColorsProvider.get());
    setSecurityPolicy(instance, securityPolicyProvider.get());
  }

  /**
   * The static setters let a caller set one field with a value it already holds, bypassing the
   * providers. They do no null checks.
   */
  public static void setOutboxSyncManager(OutboxFragment instance,
      OutboxSyncManager outboxSyncManager) {
    instance.outboxSyncManager = outboxSyncManager;
  }

  public static void setThemedActivityHelper(OutboxFragment instance,
      ThemedActivityHelper themedActivityHelper) {
    instance.themedActivityHelper = themedActivityHelper;
  }

  public static void setViewModelFactory(OutboxFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void setOutboxActionAdapter(OutboxFragment instance,
      OutboxAdapter outboxActionAdapter) {
    instance.outboxActionAdapter = outboxActionAdapter;
  }

  public static void setNetworkHelper(OutboxFragment instance, NetworkHelper networkHelper) {
    instance.networkHelper = networkHelper;
  }

  /**
   * The offlineTracker field receives an OfflineModeManager; the setter name follows the field,
   * not the type.
   */
  public static void setOfflineTracker(OutboxFragment instance, OfflineModeManager offlineTracker) {
    instance.offlineTracker = offlineTracker;
  }

  public static void setThemeColors(OutboxFragment instance, ThemeColors2 themeColors) {
    instance.themeColors = themeColors;
  }

  public static void setSecurityPolicy(OutboxFragment instance, SecurityPolicy securityPolicy) {
    instance.securityPolicy = securityPolicy;
  }
}
