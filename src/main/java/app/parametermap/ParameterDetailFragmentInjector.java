/*
 * Dagger members injector for ParameterDetailFragment. injectMembers takes a ThemeColors2 from
 * repositoryProvider and a ViewModelFactory from navigatorProvider and writes both into the
 * fragment through the static helpers, theme colors first. create returns it typed as
 * MembersInjector, so callers see only injectMembers.
 */
package app.parametermap;

import app.theme.ThemeColors2;

import app.viewmodel2.ViewModelFactory;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class ParameterDetailFragmentInjector implements MembersInjector<ParameterDetailFragment> {
  private final Provider<ThemeColors2> repositoryProvider;
  private final Provider<ViewModelFactory> navigatorProvider;

  public ParameterDetailFragmentInjector(Provider<ThemeColors2> repositoryProvider, Provider<ViewModelFactory> navigatorProvider) {
    this.repositoryProvider = repositoryProvider;
    this.navigatorProvider = navigatorProvider;
  }

  public static MembersInjector<ParameterDetailFragment> create(Provider<ThemeColors2> repositoryProvider, Provider<ViewModelFactory> navigatorProvider) {
    return new ParameterDetailFragmentInjector(repositoryProvider, navigatorProvider);
  }

  @Override
  public void injectMembers(ParameterDetailFragment instance) {
    // Both providers are queried on every call, so injecting the same fragment twice overwrites
    // its fields with whatever the providers return at that time.
    injectRepository(instance, repositoryProvider.get());
    injectNavigator(instance, navigatorProvider.get());
  }

  /**
   * Writes straight into the fragment's fields; the ThemeColors2 is stored in themeColors, and the
   * ViewModelFactory in viewModelFactory.
   */
  public static void injectRepository(ParameterDetailFragment instance, ThemeColors2 repository) {
    instance.themeColors = repository;
  }

  public static void injectNavigator(ParameterDetailFragment instance, ViewModelFactory navigator) {
    instance.viewModelFactory = navigator;
  }
}
