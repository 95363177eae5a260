/*
 * Dagger members injector that fills four fields of AddEnvironmentFragment: the login error
 * reporter goes into dialogs, the trace dispatcher into analytics, the theme colors into resources
 * and the view model factory into viewModelFactory. injectMembers takes a value from each provider
 * on every call and hands it to a static setter whose name does not always match the field it
 * writes. Fields are assigned directly, so they must stay visible to this package.
 */
package app.environments;

import androidx.lifecycle.ViewModelProvider;

import app.debugdrawer2.PerformanceTraceDispatcher;

import dagger.MembersInjector;

import app.theme.ThemeColors;
import javax.inject.Provider;

public final class FragmentMembersInjector implements MembersInjector<AddEnvironmentFragment> {
  private final Provider<LoginErrorReporter> dialogsProvider;
  private final Provider<PerformanceTraceDispatcher> analyticsProvider;
  private final Provider<ThemeColors> resourcesProvider;
  private final Provider<ViewModelProvider.Factory> factoryProvider;

  public FragmentMembersInjector(Provider<LoginErrorReporter> dialogsProvider, Provider<PerformanceTraceDispatcher> analyticsProvider, Provider<ThemeColors> resourcesProvider, Provider<ViewModelProvider.Factory> factoryProvider) {
    this.dialogsProvider = dialogsProvider;
    this.analyticsProvider = analyticsProvider;
    this.resourcesProvider = resourcesProvider;
    this.factoryProvider = factoryProvider;
  }

  /**
   * The order of the four writes does not change the result, because each one sets a separate
   * field.
   */
  @Override
  public void injectMembers(AddEnvironmentFragment instance) {
    injectNavigator(instance, dialogsProvider.get());
    injectRepository(instance, analyticsProvider.get());
    injectRouter(instance, resourcesProvider.get());
    injectFactory(instance, factoryProvider.get());
  }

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
