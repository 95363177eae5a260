/*
 * Dagger members injector that fills the four @Inject fields of EditEnvironmentActivity. The
 * constructor stores one provider per field. injectMembers takes one value from each provider and
 * writes it through a matching static helper, in a fixed order. The helpers assign the
 * package-private fields directly, which is why this class sits in the activity's package.
 */
package com.zennetec.mobilesky.ui.environments;

import androidx.lifecycle.ViewModelProvider;

import com.zennetec.mobilesky.utils.AppPreferences;

import app.core2.OfflineModeManager;

import dagger.MembersInjector;

import app.data2.SdkManager;
import javax.inject.Provider;

public final class EditEnvironmentActivityMembersInjector implements MembersInjector<EditEnvironmentActivity> {
  private final Provider<OfflineModeManager> presenterProvider;
  private final Provider<AppPreferences> preferenceHelperProvider;
  private final Provider<SdkManager> permissionPolicyProvider;
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public EditEnvironmentActivityMembersInjector(Provider<OfflineModeManager> presenterProvider, Provider<AppPreferences> preferenceHelperProvider, Provider<SdkManager> permissionPolicyProvider, Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.presenterProvider = presenterProvider;
    this.preferenceHelperProvider = preferenceHelperProvider;
    this.permissionPolicyProvider = permissionPolicyProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  /**
   * Each get() call returns whatever the provider's binding supplies, either a new or a scoped
   * instance. This injector keeps no values of its own between calls.
   */
  @Override
  public void injectMembers(EditEnvironmentActivity instance) {
    injectPresenter(instance, presenterProvider.get());
    injectPreferenceHelper(instance, preferenceHelperProvider.get());
    injectPermissionPolicy(instance, permissionPolicyProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * The static helpers let a caller set one field without building the injector. Each is a plain
   * field write with no null check.
   */
  public static void injectPresenter(EditEnvironmentActivity instance,
      OfflineModeManager presenter) {
    instance.presenter = presenter;
  }

  public static void injectPreferenceHelper(EditEnvironmentActivity instance,
      AppPreferences preferenceHelper) {
    instance.preferenceHelper = preferenceHelper;
  }

  public static void injectPermissionPolicy(EditEnvironmentActivity instance,
      SdkManager permissionPolicy) {
    instance.permissionPolicy = permissionPolicy;
  }

  public static void injectViewModelFactory(EditEnvironmentActivity instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
