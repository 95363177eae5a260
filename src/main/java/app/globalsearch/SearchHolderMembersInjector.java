/*
 * Dagger members injector that sets two fields of GlobalSearchSeeAllFragment, a view model factory
 * and theme colors, opening each provider once per injectMembers call.
 */
package app.globalsearch;

import androidx.lifecycle.ViewModelProvider;

import app.theme.ThemeColors2;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchHolderMembersInjector implements MembersInjector<GlobalSearchSeeAllFragment> {
  private final Provider<ViewModelProvider.Factory> factoryProvider;
  private final Provider<ThemeColors2> themeColorsProvider;

  public SearchHolderMembersInjector(Provider<ViewModelProvider.Factory> factoryProvider, Provider<ThemeColors2> themeColorsProvider) {
    this.factoryProvider = factoryProvider;
    this.themeColorsProvider = themeColorsProvider;
  }

  public static MembersInjector<GlobalSearchSeeAllFragment> create(Provider<ViewModelProvider.Factory> factoryProvider, Provider<ThemeColors2> themeColorsProvider) {
    return new SearchHolderMembersInjector(factoryProvider, themeColorsProvider);
  }

  @Override
  public void injectMembers(GlobalSearchSeeAllFragment instance) {
    // The factory is written before the theme colors, so a factory provider that throws leaves
    // themeColors unset.
    injectFactory(instance, factoryProvider.get());
    injectThemeColors(instance, themeColorsProvider.get());
  }


  public static void injectFactory(GlobalSearchSeeAllFragment instance,
      ViewModelProvider.Factory factory) {
    // The parameter named factory is stored in the fragment field viewModelFactory.
    instance.viewModelFactory = factory;
  }

  public static void injectThemeColors(GlobalSearchSeeAllFragment instance, ThemeColors2 themeColors) {
    instance.themeColors = themeColors;
  }
}
