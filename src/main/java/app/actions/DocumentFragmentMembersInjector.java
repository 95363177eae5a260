/*
 * Dagger members injector that fills the five dependency fields of an AbstractDocumentFragment
 * from providers. injectMembers takes one instance from each provider per call and assigns it
 * through the static setters. The setters write the fields directly, which works because the
 * fields are public or protected and this class is in the same package. Injection must happen
 * before the fragment calls methods that read these fields.
 */
package app.actions;

import androidx.lifecycle.ViewModelProvider;

import app.core2.OfflineModeManager;
import app.theme.ThemeColors2;
import com.zennetec.mobilesky.ui.dynamic_menu.core.TabManager;
import dagger.MembersInjector;
import permission.PermissionController;

import javax.inject.Provider;

public final class DocumentFragmentMembersInjector<T extends DocumentViewModel>
    implements MembersInjector<AbstractDocumentFragment<T>> {
  private final Provider<TabManager> dynamicMenuProviderProvider;

  private final Provider<PermissionController> permissionsProvider;

  private final Provider<ThemeColors2> eventTrackerProvider;

  private final Provider<OfflineModeManager> offlineMonitorProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  /**
   * Only the providers are stored here, so instances are fetched each time injectMembers runs
   * rather than at construction.
   */
  public DocumentFragmentMembersInjector(Provider<TabManager> dynamicMenuProviderProvider,
      Provider<PermissionController> permissionsProvider,
      Provider<ThemeColors2> eventTrackerProvider,
      Provider<OfflineModeManager> offlineMonitorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.dynamicMenuProviderProvider = dynamicMenuProviderProvider;
    this.permissionsProvider = permissionsProvider;
    this.eventTrackerProvider = eventTrackerProvider;
    this.offlineMonitorProvider = offlineMonitorProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  @Override
  public void injectMembers(AbstractDocumentFragment<T> instance) {
    // Each get() call may yield a new or a shared instance, depending on how the provider is
    // bound.
    setDynamicMenuProvider(instance, dynamicMenuProviderProvider.get());
    setPermissions(instance, permissionsProvider.get());
    setEventTracker(instance, eventTrackerProvider.get());
    setOfflineMonitor(instance, offlineMonitorProvider.get());
    setViewModelFactory(instance, viewModelFactoryProvider.get());
  }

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
