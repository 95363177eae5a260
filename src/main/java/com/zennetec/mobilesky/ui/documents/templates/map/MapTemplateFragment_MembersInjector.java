package com.zennetec.mobilesky.ui.documents.templates.map;

import androidx.lifecycle.ViewModelProvider;

import com.zennetec.mobilesky.utils.IntentFactory;

import app.core2.OfflineModeManager;
import permission.PermissionController;

/**
 * Writes directly into MapTemplateFragment's package-visible fields; the members it shares with
 * the list template are injected as the list template's.
 */
public final class MapTemplateFragment_MembersInjector {

  private MapTemplateFragment_MembersInjector() {
  }

  public static void injectViewModelFactory5(MapTemplateFragment instance, ViewModelProvider.Factory viewModelFactory5) {
    instance.viewModelFactory5 = viewModelFactory5;
  }

  public static void injectCardAdapterFactory(MapTemplateFragment instance, CardAdapterFactory cardAdapterFactory) {
    instance.cardAdapterFactory = cardAdapterFactory;
  }

  public static void injectPermissionHelper(MapTemplateFragment instance, PermissionController permissionHelper) {
    instance.permissionHelper = permissionHelper;
  }

  public static void injectIntentFactory4(MapTemplateFragment instance, IntentFactory intentFactory4) {
    instance.intentFactory4 = intentFactory4;
  }

  public static void injectConnectivity(MapTemplateFragment instance, OfflineModeManager connectivity) {
    instance.connectivity = connectivity;
  }
}
