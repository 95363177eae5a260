/*
 * Injects three members into CustomMapTemplateFragment, resolving each provider once per
 * injectMembers call in the order BottomSheetManager, AccessibilityHelper,
 * NavigationInstructionAdapter.
 */
package app.custommap;

import app.viewmodel.AccessibilityHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ViewInjector implements MembersInjector<CustomMapTemplateFragment> {
  private final Provider<BottomSheetManager> navigatorProvider;

  private final Provider<AccessibilityHelper> listenerProvider;

  private final Provider<NavigationInstructionAdapter> controllerProvider;

  /**
   * Stores the providers without resolving them.
   */
  public ViewInjector(Provider<BottomSheetManager> navigatorProvider, Provider<AccessibilityHelper> listenerProvider, Provider<NavigationInstructionAdapter> controllerProvider) {
    this.navigatorProvider = navigatorProvider;
    this.listenerProvider = listenerProvider;
    this.controllerProvider = controllerProvider;
  }

  @Override
  public void injectMembers(CustomMapTemplateFragment instance) {
    // If a later provider throws, the fields set by earlier lines keep their new values.
    setNavigator(instance, navigatorProvider.get());
    setListener(instance, listenerProvider.get());
    setController(instance, controllerProvider.get());
  }

  /**
   * Writes bottomSheetManager. The static setters can each be called alone; setListener fills
   * customMapAccessibility and setController fills customMapTemplateAdapter.
   */
  public static void setNavigator(CustomMapTemplateFragment instance,
      BottomSheetManager navigator) {
    instance.bottomSheetManager = navigator;
  }

  public static void setListener(CustomMapTemplateFragment instance, AccessibilityHelper listener) {
    instance.customMapAccessibility = listener;
  }

  public static void setController(CustomMapTemplateFragment instance,
      NavigationInstructionAdapter controller) {
    instance.customMapTemplateAdapter = controller;
  }
}
