package app.parametermap;

import app.theme.ThemeColors2;

import app.viewmodel2.ViewModelFactory2;

import dagger.MembersInjector;

public final class ParameterDetailFragmentInjector implements MembersInjector<ParameterDetailFragment> {
  /**
   * Writes straight into the fragment's fields; the ThemeColors2 is stored in themeColors, and the
   * ViewModelFactory2 in viewModelFactory.
   */
  public static void injectRepository(ParameterDetailFragment instance, ThemeColors2 repository) {
    instance.themeColors = repository;
  }

  public static void injectNavigator(ParameterDetailFragment instance, ViewModelFactory2 navigator) {
    instance.viewModelFactory = navigator;
  }
}
