/*
 * Dagger factory for FloorSwitcherAdapter, which needs Android Resources and a ThemeColors2.
 * create stores both providers. Each get() queries them, resources first, and constructs a new
 * adapter through newInstance, which code already holding both objects can also call directly.
 */
package app.parametermap;

import android.content.res.Resources;

import app.theme.ThemeColors2;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FloorSwitcherAdapterFactory implements Factory<FloorSwitcherAdapter> {
  private final Provider<Resources> resourcesProvider;

  private final Provider<ThemeColors2> themeColorsProvider;

  public FloorSwitcherAdapterFactory(
      Provider<Resources> resourcesProvider, Provider<ThemeColors2> themeColorsProvider) {
    this.resourcesProvider = resourcesProvider;
    this.themeColorsProvider = themeColorsProvider;
  }

  public static FloorSwitcherAdapterFactory create(
      Provider<Resources> resourcesProvider, Provider<ThemeColors2> themeColorsProvider) {
    return new FloorSwitcherAdapterFactory(resourcesProvider, themeColorsProvider);
  }

  /**
   * Argument order matches the adapter constructor: resources, then theme colors.
   */
  public static FloorSwitcherAdapter newInstance(Resources resources, ThemeColors2 themeColors) {
    return new FloorSwitcherAdapter(resources, themeColors);
  }

  @Override
  public FloorSwitcherAdapter get() {
    return newInstance(resourcesProvider.get(), themeColorsProvider.get());
  }
}
