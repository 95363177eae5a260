package app.injection.report;

import kn.b;

import app.theme.ThemeColors2;

public final class ReportMembersInjector implements b<FloorSelectorDialogFragment> {
  /**
   * Assigns the theme colours directly onto the fragment's field.
   */
  public static void injectThemeColors(FloorSelectorDialogFragment floorSelectorDialogFragment,
      ThemeColors2 themeColors) {
    floorSelectorDialogFragment.themeColors = themeColors;
  }
}
