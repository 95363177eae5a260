/*
 * Dagger members injector that fills the three package-visible fields of FragmentNavigator from
 * providers. injectMembers resolves the router and the transition set once, at injection time. The
 * analytics provider itself is handed over, so FragmentNavigator gets a tracker only when a
 * transaction needs one. Each static inject method sets one field and can be called on its own.
 */
package com.zennetec.mobilesky.ui.dynamic_menu.core;

import app.destination.DestinationRouter;
import app.globalsearch.ChangeTransitionSet;

import com.zennetec.sdk.analytics.AnalyticsTracker;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FragmentNavigatorInjector implements MembersInjector<FragmentNavigator> {
  private final Provider<DestinationRouter> destinationRouterProvider;
  private final Provider<AnalyticsTracker> analyticsProviderProvider;
  private final Provider<ChangeTransitionSet> changeTransitionSetProvider;

  public FragmentNavigatorInjector(Provider<DestinationRouter> destinationRouterProvider, Provider<AnalyticsTracker> analyticsProviderProvider, Provider<ChangeTransitionSet> changeTransitionSetProvider) {
    this.destinationRouterProvider = destinationRouterProvider;
    this.analyticsProviderProvider = analyticsProviderProvider;
    this.changeTransitionSetProvider = changeTransitionSetProvider;
  }

  /**
   * Static form of the constructor, taking the same three providers in the same order.
   */
  public static MembersInjector<FragmentNavigator> create(Provider<DestinationRouter> destinationRouterProvider, Provider<AnalyticsTracker> analyticsProviderProvider, Provider<ChangeTransitionSet> changeTransitionSetProvider) {
    return new FragmentNavigatorInjector(destinationRouterProvider, analyticsProviderProvider, changeTransitionSetProvider);
  }

  @Override
  public void injectMembers(FragmentNavigator instance) {
    injectDestinationRouter(instance, destinationRouterProvider.get());
    // The provider is stored unresolved, so the tracker is fetched on each committed navigation
    // rather than once here.
    injectAnalyticsProvider(instance, analyticsProviderProvider);
    // Runs last. The field is assigned but not read by the FragmentNavigator methods.
    injectChangeTransitionSet(instance, changeTransitionSetProvider.get());
  }

  public static void injectDestinationRouter(FragmentNavigator instance,
      DestinationRouter destinationRouter) {
    instance.destinationRouter = destinationRouter;
  }

  public static void injectAnalyticsProvider(FragmentNavigator instance,
      Provider<AnalyticsTracker> analyticsProvider) {
    instance.analyticsProvider = analyticsProvider;
  }

  public static void injectChangeTransitionSet(FragmentNavigator instance,
      ChangeTransitionSet changeTransitionSet) {
    instance.changeTransitionSet = changeTransitionSet;
  }
}
