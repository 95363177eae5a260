package app.injection3;

import androidx.lifecycle.ViewModelProvider;

import app.theme.ThemeColors2;
import dagger.MembersInjector;

public final class ViewModelHostInjector implements MembersInjector<ViewModelHost> {
  public static void injectDispatcher(
      ViewModelHost instance,
      ThemeColors2 dispatcher) {
    // The field named dispatcher holds a ThemeColors2, the same type other injectors store as
    // themeColors.
    instance.dispatcher = dispatcher;
  }

  public static void injectViewModelFactory(
      ViewModelHost instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
