package com.zennetec.mobilesky.ui.environments;

import androidx.lifecycle.ViewModelProvider;

import com.zennetec.mobilesky.utils.AppPreferences;

import app.core2.OfflineModeManager;

import dagger.MembersInjector;

import session.SessionManager;

public final class EditEnvironmentActivityMembersInjector implements MembersInjector<EditEnvironmentActivity> {
  public static void injectPresenter(EditEnvironmentActivity instance,
      OfflineModeManager presenter) {
    instance.presenter = presenter;
  }

  public static void injectPreferenceHelper(EditEnvironmentActivity instance,
      AppPreferences preferenceHelper) {
    instance.preferenceHelper = preferenceHelper;
  }

  public static void injectPermissionPolicy(EditEnvironmentActivity instance,
      SessionManager permissionPolicy) {
    instance.permissionPolicy = permissionPolicy;
  }

  public static void injectViewModelFactory(EditEnvironmentActivity instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
