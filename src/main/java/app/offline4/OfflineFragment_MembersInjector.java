package app.offline4;

import androidx.lifecycle.ViewModelProvider;

import com.zennetec.mobilesky.ui.theming.ThemedActivityHelper;
import com.zennetec.mobilesky.utils.NetworkHelper;
import com.zennetec.sdk.SecurityPolicy;

import app.core2.OfflineModeManager;
import app.theme.ThemeColors2;

import dagger.MembersInjector;

/**
 * Writes straight into the fragment's fields. Those fields must stay non-private, and this class
 * must stay in the fragment's package.
 */
public final class OfflineFragment_MembersInjector implements MembersInjector<OfflineFragment> {
  public static void setOutboxSyncManager(OfflineFragment instance,
      OutboxSyncManager outboxSyncManager) {
    instance.outboxSyncManager = outboxSyncManager;
  }

  public static void setThemedActivityHelper(OfflineFragment instance,
      ThemedActivityHelper themedActivityHelper) {
    instance.themedActivityHelper = themedActivityHelper;
  }

  public static void setViewModelFactory(OfflineFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    // Each setter replaces the field's value with no check. A null argument leaves the field null.
    instance.viewModelFactory = viewModelFactory;
  }

  public static void setOutboxActionAdapter(OfflineFragment instance,
      OutboxAdapter outboxActionAdapter) {
    instance.outboxActionAdapter = outboxActionAdapter;
  }

  public static void setNetworkHelper(OfflineFragment instance, NetworkHelper networkHelper) {
    instance.networkHelper = networkHelper;
  }

  public static void setOfflineTracker(OfflineFragment instance, OfflineModeManager offlineTracker) {
    instance.offlineTracker = offlineTracker;
  }

  public static void setThemeColors(OfflineFragment instance, ThemeColors2 themeColors) {
    instance.themeColors = themeColors;
  }

  public static void setSecurityPolicy(OfflineFragment instance, SecurityPolicy securityPolicy) {
    instance.securityPolicy = securityPolicy;
  }
}
