package app.actions;

import androidx.lifecycle.ViewModelProvider;

import app.core2.OfflineModeManager;
import app.theme.ThemeColors2;
import com.zennetec.mobilesky.ui.dynamic_menu.core.TabManager;
import injection.FieldInjector;
import permission.PermissionController;

/**
 * Writes the injected fields straight into the fragment. It must run before any lifecycle callback
 * reads them, or those callbacks hit null fields.
 */
public final class DocumentFragmentMembersInjector<T extends DocumentViewModel>
    implements FieldInjector<AbstractDocumentFragment<T>> {
  public DocumentFragmentMembersInjector() { }

  public static <T extends DocumentViewModel> void setDynamicMenuProvider(
      AbstractDocumentFragment<T> fragment, TabManager dynamicMenuProvider) {
    fragment.dynamicMenuProvider = dynamicMenuProvider;
  }

  public static <T extends DocumentViewModel> void setPermissions(
      AbstractDocumentFragment<T> fragment, PermissionController permissions) {
    fragment.permissions = permissions;
  }

  public static <T extends DocumentViewModel> void setEventTracker(
      AbstractDocumentFragment<T> fragment, ThemeColors2 eventTracker) {
    fragment.eventTracker = eventTracker;
  }

  public static <T extends DocumentViewModel> void setOfflineMonitor(
      AbstractDocumentFragment<T> fragment, OfflineModeManager offlineMonitor) {
    fragment.offlineMonitor = offlineMonitor;
  }

  public static <T extends DocumentViewModel> void setViewModelFactory(
      AbstractDocumentFragment<T> fragment, ViewModelProvider.Factory viewModelFactory) {
    fragment.viewModelFactory = viewModelFactory;
  }
}
