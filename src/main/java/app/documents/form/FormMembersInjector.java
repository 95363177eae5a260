package app.documents.form;

import androidx.lifecycle.ViewModelProvider;

import com.zennetec.mobilesky.utils.IntentFactory;
import com.zennetec.sdk.analytics.AppseeAnalyticsTracker;

import app.debugdrawer2.PerformanceTraceDispatcher;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets FormScreenFragment fields directly, so those fields must not be private. Each method sets
 * exactly one field.
 */
public final class FormMembersInjector implements MembersInjector<FormScreenFragment> {
  public static void injectViewModelFactory(FormScreenFragment instance,
      ViewModelProvider.Factory viewModelFactory6) {
    instance.viewModelFactory6 = viewModelFactory6;
  }

  public static void injectAnalytics(FormScreenFragment instance,
      Provider<AppseeAnalyticsTracker> analyticsProvider) {
    instance.analyticsProvider = analyticsProvider;
  }

  public static void injectIntentFactory(FormScreenFragment instance,
      IntentFactory intentFactory6) {
    instance.intentFactory6 = intentFactory6;
  }

  public static void injectSessionConfig(FormScreenFragment instance,
                                         PerformanceTraceDispatcher actionDispatcher) {
    instance.actionDispatcher = actionDispatcher;
  }
}
