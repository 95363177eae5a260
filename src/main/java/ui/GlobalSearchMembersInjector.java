package ui;

import androidx.lifecycle.ViewModelProvider;

import app.debugdrawer2.PerformanceTraceDispatcher;

import com.zennetec.mobilesky.ui.search.autocomplete.GlobalSearchAutoCompleteFragment;

import dagger.MembersInjector;

/**
 * Field setters for GlobalSearchAutoCompleteFragment. injectPresenter sets the autocomplete
 * adapter and injectNavigator sets the search tracker; go by the field assigned, not the method
 * name.
 */
public final class GlobalSearchMembersInjector implements MembersInjector<GlobalSearchAutoCompleteFragment> {
  public static void injectPresenter(GlobalSearchAutoCompleteFragment instance,
      AutoCompleteAdapter globalSearchAutoCompleteAdapter) {
    instance.globalSearchAutoCompleteAdapter = globalSearchAutoCompleteAdapter;
  }

  public static void injectNavigator(GlobalSearchAutoCompleteFragment instance,
      PerformanceTraceDispatcher searchTracker) {
    instance.searchTracker = searchTracker;
  }

  public static void injectViewModelFactory(GlobalSearchAutoCompleteFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
