/*
 * Dagger factory that builds a CarouselAdapter from a ThemeColors2. Each get() asks the provider
 * for theme colors and constructs a new adapter via newInstance, which callers already holding
 * theme colors can use directly.
 */
package app.parametermap;

import app.theme.ThemeColors2;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CarouselAdapterFactory implements Factory<CarouselAdapter> {
  private final Provider<ThemeColors2> themeColorsProvider;

  public CarouselAdapterFactory(Provider<ThemeColors2> themeColorsProvider) {
    this.themeColorsProvider = themeColorsProvider;
  }

  public static CarouselAdapterFactory create(Provider<ThemeColors2> themeColorsProvider) {
    return new CarouselAdapterFactory(themeColorsProvider);
  }

  public static CarouselAdapter newInstance(ThemeColors2 themeColors) {
    return new CarouselAdapter(themeColors);
  }

  @Override
  public CarouselAdapter get() {
    return newInstance(themeColorsProvider.get());
  }
}
