package app.globalsearch;

import androidx.lifecycle.ViewModelProvider;

import app.debugdrawer2.PerformanceTraceDispatcher;

import com.zennetec.mobilesky.ui.search.GlobalSearchSuggestionsFragment;

import dagger.MembersInjector;

/**
 * Only stores the three objects; the fragment does not receive them through any other path shown
 * here.
 */
public final class GlobalSearchSuggestionsMembersInjector implements MembersInjector<GlobalSearchSuggestionsFragment> {

  public static void injectViewModelFactory(GlobalSearchSuggestionsFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectSuggestionsAdapter(GlobalSearchSuggestionsFragment instance,
      GlobalSearchSuggestionAdapter suggestionsAdapter) {
    instance.suggestionsAdapter = suggestionsAdapter;
  }

  /**
   * The field named navigationHelper receives a PerformanceTraceDispatcher, so code using it gets
   * that type.
   */
  public static void injectNavigationHelper(GlobalSearchSuggestionsFragment instance,
      PerformanceTraceDispatcher navigationHelper) {
    instance.navigationHelper = navigationHelper;
  }
}
