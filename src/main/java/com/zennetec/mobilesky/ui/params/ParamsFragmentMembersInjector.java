/*
 * Sets the seven injectable fields of ParamsFragment. injectMembers calls get on six providers and
 * stores the results, but it passes the AnalyticsTracker provider itself, so the fragment resolves
 * the tracker only when onRedirectionAccepted runs. Each field has its own public static setter,
 * which injectMembers calls and which other injection code can call alone.
 */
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

public final class ParamsFragmentMembersInjector implements MembersInjector<ParamsFragment> {
  /**
   * Handed over as it is; this class never calls get on it.
   */
  private final Provider<AnalyticsTracker> analyticsLazyProvider;

  /**
   * Supplies the AttachmentActionRouter written to the fragment's attachmentActionRouter field.
   */
  private final Provider<AttachmentActionRouter> pickerLauncherProvider;

  /**
   * Supplies the FileStore that becomes the fragment's resourceProvider field; this field and the
   * fragment's field have the same name.
   */
  private final Provider<FileStore> resourceProvider;

  /**
   * Supplies the OfflineModeManager written to imageLoader, which the fragment passes to its list
   * adapter.
   */
  private final Provider<OfflineModeManager> imageLoaderProvider;

  private final Provider<PermissionController> permissionHelperProvider;

  /**
   * Supplies the ThemeColors2 written to the fragment's appConfig field.
   */
  private final Provider<ThemeColors2> appConfigProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public ParamsFragmentMembersInjector(Provider<AnalyticsTracker> analyticsLazyProvider,
        Provider<AttachmentActionRouter> pickerLauncherProvider,
        Provider<FileStore> resourceProvider,
        Provider<OfflineModeManager> imageLoaderProvider,
        Provider<PermissionController> permissionHelperProvider,
        Provider<ThemeColors2> appConfigProvider,
        Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.analyticsLazyProvider = analyticsLazyProvider;
    this.pickerLauncherProvider = pickerLauncherProvider;
    this.resourceProvider = resourceProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.permissionHelperProvider = permissionHelperProvider;
    this.appConfigProvider = appConfigProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  /**
   * DaggerFragment runs this injection inside super.onAttach, so every field is set before the
   * rest of the fragment's onAttach uses attachmentActionRouter.
   */
  @Override
  public void injectMembers(ParamsFragment instance) {
    // Unlike the lines below, this line makes no get call: the provider object itself becomes the
    // field.
    injectAnalyticsLazy(instance, analyticsLazyProvider);
    injectPickerLauncher(instance, pickerLauncherProvider.get());
    injectResourceProvider(instance, resourceProvider.get());
    injectImageLoader(instance, imageLoaderProvider.get());
    injectPermissionHelper(instance, permissionHelperProvider.get());
    injectAppConfig(instance, appConfigProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectAnalyticsLazy(ParamsFragment instance,
      Provider<AnalyticsTracker> analyticsLazy) {
    instance.analyticsLazy = analyticsLazy;
  }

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
