/*
 * Dagger members injector that resolves a ThemeColors2 when injectMembers runs and stores it in
 * SortOptionsSheet's themeColors field, which must stay visible to package app.document.
 */
package app.document;

import app.theme.ThemeColors2;
import dagger.MembersInjector;

import javax.inject.Provider;

public final class FragmentFieldInjector implements MembersInjector<SortOptionsSheet> {
  private final Provider<ThemeColors2> clockProvider;

  public FragmentFieldInjector(Provider<ThemeColors2> clockProvider) {
    this.clockProvider = clockProvider;
  }

  @Override
  public void injectMembers(SortOptionsSheet instance) {
    injectClock(instance, clockProvider.get());
  }

  public static void injectClock(SortOptionsSheet instance, ThemeColors2 themeColors) {
    instance.themeColors = themeColors;
  }
}
