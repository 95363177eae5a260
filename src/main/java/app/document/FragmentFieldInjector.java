package app.document;

import app.theme.ThemeColors2;
import dagger.MembersInjector;

public final class FragmentFieldInjector implements MembersInjector<SortOptionsSheet> {

  /**
   * Sets themeColors directly, replacing any earlier value, with no null check.
   */
  public static void injectClock(SortOptionsSheet instance, ThemeColors2 themeColors) {
    instance.themeColors = themeColors;
  }
}
