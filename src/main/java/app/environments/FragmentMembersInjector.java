package app.environments;

import androidx.lifecycle.ViewModelProvider;

import app.debugdrawer2.PerformanceTraceDispatcher;

import dagger.MembersInjector;

import theme.ThemeColors;

/**
 * Each static setter writes the field directly, so the dialogs, analytics, resources and
 * viewModelFactory fields of AddEnvironmentFragment must stay visible within this package.
 */
public final class FragmentMembersInjector implements MembersInjector<AddEnvironmentFragment> {

  public static void injectNavigator( AddEnvironmentFragment instance,  LoginErrorReporter dialogs) {
    instance.dialogs = dialogs;
  }

  public static void injectRepository( AddEnvironmentFragment instance,  PerformanceTraceDispatcher analytics) {
    instance.analytics = analytics;
  }

  public static void injectRouter( AddEnvironmentFragment instance,  ThemeColors resources) {
    instance.resources = resources;
  }

  public static void injectFactory( AddEnvironmentFragment instance,  ViewModelProvider.Factory factory) {
    instance.viewModelFactory = factory;
  }
}
