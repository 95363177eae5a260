/*
 * Injects a GlobalSearchAutoCompleteFragment in four steps: the DispatchingAndroidInjector through
 * Dagger's DaggerFragment_MembersInjector, then the AutoCompleteAdapter, the
 * PerformanceTraceDispatcher and the view-model factory through this class's static setters.
 * create returns the injector typed only as MembersInjector. The setter names do not describe
 * their fields: injectPresenter writes globalSearchAutoCompleteAdapter and injectNavigator writes
 * searchTracker.
 */
package ui;

import androidx.lifecycle.ViewModelProvider;

import javax.inject.Provider;

import app.debugdrawer2.PerformanceTraceDispatcher;

import com.zennetec.mobilesky.ui.search.autocomplete.GlobalSearchAutoCompleteFragment;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

public final class GlobalSearchMembersInjector implements MembersInjector<GlobalSearchAutoCompleteFragment> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<AutoCompleteAdapter> globalSearchAutoCompleteAdapterProvider;

  private final Provider<PerformanceTraceDispatcher> searchTrackerProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public GlobalSearchMembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<AutoCompleteAdapter> globalSearchAutoCompleteAdapterProvider,
      Provider<PerformanceTraceDispatcher> searchTrackerProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.globalSearchAutoCompleteAdapterProvider = globalSearchAutoCompleteAdapterProvider;
    this.searchTrackerProvider = searchTrackerProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<GlobalSearchAutoCompleteFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<AutoCompleteAdapter> globalSearchAutoCompleteAdapterProvider,
      Provider<PerformanceTraceDispatcher> searchTrackerProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new GlobalSearchMembersInjector(androidInjectorProvider,
        globalSearchAutoCompleteAdapterProvider, searchTrackerProvider, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(GlobalSearchAutoCompleteFragment instance) {
    // DaggerFragment_MembersInjector.injectAndroidInjector takes a DaggerFragment, so this line
    // compiles only because the fragment extends DaggerFragment; it sets the android injector
    // before the fragment's own fields.
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectPresenter(instance, globalSearchAutoCompleteAdapterProvider.get());
    injectNavigator(instance, searchTrackerProvider.get());
    // A provider that throws leaves the fields set before it in place, so the fragment can end up
    // partly injected.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }
  public static void injectPresenter(GlobalSearchAutoCompleteFragment instance,
      AutoCompleteAdapter globalSearchAutoCompleteAdapter) {
    // The fragment class is in another package and this class is not its subclass, so these direct
    // writes compile only if the three fields are public.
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
