/*
 * Dagger members injector that sets three fields of GlobalSearchSuggestionsFragment: its view
 * model factory, its suggestion adapter and a PerformanceTraceDispatcher stored as
 * navigationHelper. injectMembers opens each provider once per call, in that order, and writes the
 * value through a static helper that can also be called on its own.
 */
package app.globalsearch;

import androidx.lifecycle.ViewModelProvider;

import app.debugdrawer2.PerformanceTraceDispatcher;

import com.zennetec.mobilesky.ui.search.GlobalSearchSuggestionsFragment;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GlobalSearchSuggestionsMembersInjector implements MembersInjector<GlobalSearchSuggestionsFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;
  private final Provider<GlobalSearchSuggestionAdapter> suggestionsAdapterProvider;
  /**
   * Yields a PerformanceTraceDispatcher; both this provider and the fragment field it fills use
   * the name navigationHelper.
   */
  private final Provider<PerformanceTraceDispatcher> navigationHelperProvider;

  public GlobalSearchSuggestionsMembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider, Provider<GlobalSearchSuggestionAdapter> suggestionsAdapterProvider, Provider<PerformanceTraceDispatcher> navigationHelperProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.suggestionsAdapterProvider = suggestionsAdapterProvider;
    this.navigationHelperProvider = navigationHelperProvider;
  }

  public static MembersInjector<GlobalSearchSuggestionsFragment> create(Provider<ViewModelProvider.Factory> viewModelFactoryProvider, Provider<GlobalSearchSuggestionAdapter> suggestionsAdapterProvider, Provider<PerformanceTraceDispatcher> navigationHelperProvider) {
    return new GlobalSearchSuggestionsMembersInjector(viewModelFactoryProvider, suggestionsAdapterProvider, navigationHelperProvider);
  }

  @Override
  public void injectMembers(GlobalSearchSuggestionsFragment instance) {
    // The calls run in sequence, so a provider that throws here leaves the adapter and
    // navigationHelper fields unset.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectSuggestionsAdapter(instance, suggestionsAdapterProvider.get());
    injectNavigationHelper(instance, navigationHelperProvider.get());
  }


  public static void injectViewModelFactory(GlobalSearchSuggestionsFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectSuggestionsAdapter(GlobalSearchSuggestionsFragment instance,
      GlobalSearchSuggestionAdapter suggestionsAdapter) {
    // Whether each fragment gets its own adapter depends on the provider binding; this line only
    // stores what get() returned.
    instance.suggestionsAdapter = suggestionsAdapter;
  }

  public static void injectNavigationHelper(GlobalSearchSuggestionsFragment instance,
      PerformanceTraceDispatcher navigationHelper) {
    instance.navigationHelper = navigationHelper;
  }
}
