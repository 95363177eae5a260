/*
 * Sets four dependencies on a FormScreenFragment by direct field assignment. injectMembers
 * resolves the view model factory, intent factory and dispatcher providers once each, but hands
 * over the analytics provider unresolved so the fragment obtains the tracker itself. Each static
 * inject method can also be called alone to set a single field.
 */
package app.documents.form;

import androidx.lifecycle.ViewModelProvider;

import com.zennetec.mobilesky.utils.IntentFactory;
import com.zennetec.sdk.analytics.AnalyticsTracker;

import app.debugdrawer2.PerformanceTraceDispatcher;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FormMembersInjector implements MembersInjector<FormScreenFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<AnalyticsTracker> analyticsProvider;

  private final Provider<IntentFactory> intentFactoryProvider;

  private final Provider<PerformanceTraceDispatcher> sessionConfigProvider;

  public FormMembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<AnalyticsTracker> analyticsProvider,
      Provider<IntentFactory> intentFactoryProvider,
      Provider<PerformanceTraceDispatcher> sessionConfigProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.analyticsProvider = analyticsProvider;
    this.intentFactoryProvider = intentFactoryProvider;
    this.sessionConfigProvider = sessionConfigProvider;
  }

  /**
   * Must run before the fragment reads any of these fields, since each stays unset until its
   * inject method is called.
   */
  @Override
  public void injectMembers(FormScreenFragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectAnalytics(instance, analyticsProvider);
    injectIntentFactory(instance, intentFactoryProvider.get());
    injectSessionConfig(instance, sessionConfigProvider.get());
  }

  public static void injectViewModelFactory(FormScreenFragment instance,
      ViewModelProvider.Factory viewModelFactory6) {
    instance.viewModelFactory = viewModelFactory6;
  }

  public static void injectAnalytics(FormScreenFragment instance,
      Provider<AnalyticsTracker> analyticsProvider) {
    instance.analyticsProvider = analyticsProvider;
  }

  public static void injectIntentFactory(FormScreenFragment instance,
      IntentFactory intentFactory6) {
    instance.intentFactory = intentFactory6;
  }

  public static void injectSessionConfig(FormScreenFragment instance,
                                         PerformanceTraceDispatcher actionDispatcher) {
    instance.actionDispatcher = actionDispatcher;
  }
}
