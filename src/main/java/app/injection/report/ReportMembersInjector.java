package app.injection.report;

import dagger.MembersInjector;

import app.theme.ThemeColors2;

public final class ReportMembersInjector implements MembersInjector<FloorSelectorDialogFragment> {
  /**
   * Assigns the theme colours directly onto the fragment's field.
   */
  public static void injectThemeColors(FloorSelectorDialogFragment floorSelectorDialogFragment,
      ThemeColors2 themeColors) {
    floorSelectorDialogFragment.themeColors = themeColors;
  }
}
