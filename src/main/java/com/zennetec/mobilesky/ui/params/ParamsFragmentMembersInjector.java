package com.zennetec.mobilesky.ui.params;

import androidx.lifecycle.ViewModelProvider;

import app.actions.AttachmentActionRouter;
import app.core2.OfflineModeManager;
import app.storage.FileStore;
import app.theme.ThemeColors2;

import com.zennetec.sdk.analytics.AnalyticsTracker;
import permission.PermissionController;
import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Static setters that write package-visible fields of ParamsFragment, overwriting any earlier
 * value.
 */
public final class ParamsFragmentMembersInjector implements MembersInjector<ParamsFragment> {
  public static void injectAnalyticsLazy(ParamsFragment instance,
      Provider<AnalyticsTracker> analyticsLazy) {
    instance.analyticsLazy = analyticsLazy;
  }

  /**
   * onAttach calls setHost on this router right after super.onAttach, so it must be injected by
   * then.
   */
  public static void injectPickerLauncher(ParamsFragment instance,
      AttachmentActionRouter pickerLauncher) {
    instance.attachmentActionRouter = pickerLauncher;
  }

  public static void injectResourceProvider(ParamsFragment instance, FileStore resourceProvider) {
    instance.resourceProvider = resourceProvider;
  }

  public static void injectImageLoader(ParamsFragment instance, OfflineModeManager imageLoader) {
    instance.imageLoader = imageLoader;
  }

  public static void injectPermissionHelper(ParamsFragment instance,
      PermissionController permissionHelper) {
    instance.permissionHelper = permissionHelper;
  }

  public static void injectAppConfig(ParamsFragment instance, ThemeColors2 appConfig) {
    instance.appConfig = appConfig;
  }

  public static void injectViewModelFactory(ParamsFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
