/*
 * Dagger factory that builds a SelectedItemsAdapter from a ThemeColors2. create wraps the theme
 * colors provider, and each get() queries it and constructs a new adapter through newInstance,
 * which callers with theme colors already in hand can use directly.
 */
package app.parametermap;

import app.theme.ThemeColors2;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SessionProvider implements Factory<SelectedItemsAdapter> {
  private final Provider<ThemeColors2> themeColorsProvider;

  public SessionProvider(Provider<ThemeColors2> themeColorsProvider) {
    this.themeColorsProvider = themeColorsProvider;
  }

  public static SessionProvider create(Provider<ThemeColors2> themeColorsProvider) {
    return new SessionProvider(themeColorsProvider);
  }

  public static SelectedItemsAdapter newInstance(ThemeColors2 themeColors) {
    return new SelectedItemsAdapter(themeColors);
  }

  @Override
  public SelectedItemsAdapter get() {
    return newInstance(themeColorsProvider.get());
  }
}
