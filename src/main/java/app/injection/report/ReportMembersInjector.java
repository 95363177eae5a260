/*
 * Sets the themeColors field of a FloorSelectorDialogFragment from a ThemeColors2 provider. create
 * and the constructor only keep the provider. injectMembers resolves it on each call and passes
 * the value to the static injectThemeColors, which can also be called directly with any value.
 */
package app.injection.report;

import javax.inject.Provider;

import dagger.MembersInjector;

import app.theme.ThemeColors2;

public final class ReportMembersInjector implements MembersInjector<FloorSelectorDialogFragment> {
  private final Provider<ThemeColors2> themeColorsProvider;

  public ReportMembersInjector(Provider<ThemeColors2> themeColorsProvider) {
    this.themeColorsProvider = themeColorsProvider;
  }

  public static MembersInjector<FloorSelectorDialogFragment> create(Provider<ThemeColors2> themeColorsProvider) {
    return new ReportMembersInjector(themeColorsProvider);
  }

  @Override
  public void injectMembers(FloorSelectorDialogFragment instance) {
    injectThemeColors(instance, themeColorsProvider.get());
  }

  public static void injectThemeColors(FloorSelectorDialogFragment floorSelectorDialogFragment,
      ThemeColors2 themeColors) {
    floorSelectorDialogFragment.themeColors = themeColors;
  }
}
