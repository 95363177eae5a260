package app.custommap;

import app.viewmodel.AccessibilityHelper;

import dagger.MembersInjector;

/**
 * Each setter writes one fragment field directly. Parameter names differ from what they carry; for
 * example, navigator is a BottomSheetManager stored in bottomSheetManager.
 */
public final class ViewInjector implements MembersInjector<CustomMapTemplateFragment> {
  public static void setNavigator(CustomMapTemplateFragment instance,
      BottomSheetManager navigator) {
    instance.bottomSheetManager = navigator;
  }

  public static void setListener(CustomMapTemplateFragment instance, AccessibilityHelper listener) {
    instance.customMapAccessibility = listener;
  }

  public static void setController(CustomMapTemplateFragment instance,
      CustomMapTemplateAdapter controller) {
    instance.customMapTemplateAdapter = controller;
  }
}
