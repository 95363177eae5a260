/*
 * Sets the map template screen's dependencies one at a time. Each static method writes its
 * argument straight into one package-visible field of the given MapTemplateFragment, so this class
 * must stay in the fragment's package. The methods share no state and need no order among
 * themselves.
 */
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

  /**
   * The private constructor keeps this holder of static methods from being instantiated.
   */
  private MapTemplateFragment_MembersInjector() {
  }

  /**
   * The factory is stored in viewModelFactory5, whose name does not match the parameter, so
   * renaming either one must be mirrored here. A null argument is stored as it is.
   */
  public static void injectViewModelFactory(MapTemplateFragment instance, ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory5 = viewModelFactory;
  }

  public static void injectCardAdapterFactory(MapTemplateFragment instance, CardAdapterFactory cardAdapterFactory) {
    instance.cardAdapterFactory = cardAdapterFactory;
  }

  public static void injectPermissionHelper(MapTemplateFragment instance, PermissionController permissionHelper) {
    instance.permissionHelper = permissionHelper;
  }

  /**
   * The factory goes into intentFactory4, another field whose name does not match the parameter.
   */
  public static void injectIntentFactory(MapTemplateFragment instance, IntentFactory intentFactory) {
    instance.intentFactory4 = intentFactory;
  }

  public static void injectConnectivity(MapTemplateFragment instance, OfflineModeManager connectivity) {
    instance.connectivity = connectivity;
  }
}
