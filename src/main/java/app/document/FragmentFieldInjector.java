package app.document;

import app.theme.ThemeColors2;

public final class FragmentFieldInjector implements kn.b<SortOptionsSheet> {

  /**
   * Sets themeColors directly, replacing any earlier value, with no null check.
   */
  public static void injectClock(SortOptionsSheet instance, ThemeColors2 themeColors) {
    instance.themeColors = themeColors;
  }
}
