/*
 * Sets five fields of ParamsMultiEntryFragment from providers. injectMembers reads each provider
 * once per call and passes the result to one public static setter per field, so other injection
 * code can also set a single field on its own. The setter names and the fields they fill do not
 * always match, so read each setter body to see which field it writes.
 */
package com.zennetec.mobilesky.ui.params;

import androidx.lifecycle.ViewModelProvider;

import app.core2.OfflineModeManager;

import app.storage.FileStore;

import app.theme.ThemeColors2;

import permission.PermissionController;
import dagger.MembersInjector;

import javax.inject.Provider;

public final class ParamsBaseFragmentMembersInjector implements MembersInjector<ParamsMultiEntryFragment> {
  /**
   * Source of the FileStore that injectNavigator writes to the fragment's fileVault field.
   */
  private final Provider<FileStore> frameworkProvider;

  /**
   * Source of the OfflineModeManager that injectImageLoader writes to the fragment's
   * offlineModeTracker field.
   */
  private final Provider<OfflineModeManager> imageLoaderProvider;

  private final Provider<PermissionController> permissionHelperProvider;

  /**
   * Source of the ThemeColors2 that injectAppConfig writes to the fragment's themeColors field.
   */
  private final Provider<ThemeColors2> themeColorsProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public ParamsBaseFragmentMembersInjector(Provider<FileStore> frameworkProvider,
        Provider<OfflineModeManager> imageLoaderProvider,
        Provider<PermissionController> permissionHelperProvider,
        Provider<ThemeColors2> themeColorsProvider,
        Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.frameworkProvider = frameworkProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.permissionHelperProvider = permissionHelperProvider;
    this.themeColorsProvider = themeColorsProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  /**
   * The order of these calls does not matter: each one only assigns its own field, and none of
   * them reads another field.
   */
  @Override
  public void injectMembers(ParamsMultiEntryFragment instance) {
    injectNavigator(instance, frameworkProvider.get());
    injectImageLoader(instance, imageLoaderProvider.get());
    injectPermissionHelper(instance, permissionHelperProvider.get());
    injectAppConfig(instance, themeColorsProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectNavigator(ParamsMultiEntryFragment instance, FileStore framework) {
    instance.fileVault = framework;
  }

  public static void injectImageLoader(ParamsMultiEntryFragment instance,
      OfflineModeManager imageLoader) {
    instance.offlineModeTracker = imageLoader;
  }

  public static void injectPermissionHelper(ParamsMultiEntryFragment instance,
      PermissionController permissionHelper) {
    instance.permissionHelper = permissionHelper;
  }

  public static void injectAppConfig(ParamsMultiEntryFragment instance,
      ThemeColors2 themeColors) {
    instance.themeColors = themeColors;
  }

  public static void injectViewModelFactory(ParamsMultiEntryFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
