package app.paramlist;

import androidx.lifecycle.ViewModelProvider;

import app.theme.ThemeColors2;

import dagger.MembersInjector;

/**
 * Assigns the fragment's injected fields. Both must run before onCreateView, which binds eventBus
 * and creates view models through viewModelFactory.
 */
public final class ParamListFragment_MembersInjector implements MembersInjector<ParamListFragment> {
  public static void injectEventBus(ParamListFragment instance, ThemeColors2 eventBus) {
    instance.eventBus = eventBus;
  }

  public static void injectViewModelFactory(ParamListFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
