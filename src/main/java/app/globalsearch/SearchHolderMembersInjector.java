package app.globalsearch;

import androidx.lifecycle.ViewModelProvider;

import app.theme.ThemeColors2;

import dagger.MembersInjector;

public final class SearchHolderMembersInjector implements MembersInjector<GlobalSearchSeeAllFragment> {

  /**
   * The parameter is named factory but is stored in viewModelFactory on the see-all fragment.
   */
  public static void injectFactory(GlobalSearchSeeAllFragment instance,
      ViewModelProvider.Factory factory) {
    instance.viewModelFactory = factory;
  }

  public static void injectThemeColors(GlobalSearchSeeAllFragment instance, ThemeColors2 themeColors) {
    instance.themeColors = themeColors;
  }
}
