/*
 * Dagger factory for GlobalSearchResultsViewModel that keeps seven providers and feeds them to the
 * view model constructor. get() opens five of them and passes the other two through unopened, then
 * builds through newInstance(). create() wraps a set of providers in a new factory, and
 * newInstance() can be called directly with ready values, bypassing the providers.
 */
package app.globalsearch;

import app.content.GlobalSearchRepository;

import app.data2.ReleaseFamily;

import app.debugdrawer2.PerformanceTraceDispatcher;

import app.rules.DocumentUiRulesProcessor;

import com.zennetec.sdk.analytics.AnalyticsTracker;
import com.zennetec.sdk.analytics.ElapsedTimer;
import com.zennetec.sdk.analytics.EventTracker;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Holds seven sources. Each get() constructs a new GlobalSearchResultsViewModel.
 */
public final class GlobalSearchResultsFactory implements Factory<GlobalSearchResultsViewModel> {
  /**
   * Opened on every get(), so each view model takes whatever the binding supplies at that moment.
   */
  private final Provider<GlobalSearchRepository> repositoryProvider;

  private final Provider<AnalyticsTracker> appseeTrackerProvider;

  /**
   * Never opened here; how often its get() runs depends only on the view model that receives it.
   */
  private final Provider<ElapsedTimer> elapsedTimerProvider;

  private final Provider<PerformanceTraceDispatcher> dispatcherProvider;

  private final Provider<EventTracker> eventTrackerProvider;

  private final Provider<ReleaseFamily> releaseFamilyProvider;

  private final Provider<DocumentUiRulesProcessor> rulesProcessorProvider;

  /**
   * Stores the providers without calling them, so building this factory creates none of its
   * dependencies.
   */
  public GlobalSearchResultsFactory(Provider<GlobalSearchRepository> repositoryProvider,
      Provider<AnalyticsTracker> appseeTrackerProvider,
      Provider<ElapsedTimer> elapsedTimerProvider, Provider<PerformanceTraceDispatcher> dispatcherProvider,
      Provider<EventTracker> eventTrackerProvider, Provider<ReleaseFamily> releaseFamilyProvider,
      Provider<DocumentUiRulesProcessor> rulesProcessorProvider) {
    this.repositoryProvider = repositoryProvider;
    this.appseeTrackerProvider = appseeTrackerProvider;
    this.elapsedTimerProvider = elapsedTimerProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.eventTrackerProvider = eventTrackerProvider;
    this.releaseFamilyProvider = releaseFamilyProvider;
    this.rulesProcessorProvider = rulesProcessorProvider;
  }

  @Override
  public GlobalSearchResultsViewModel get() {
    // appseeTrackerProvider and elapsedTimerProvider are passed on without calling get(), so
    // GlobalSearchResultsViewModel decides when to read them. The other five are read now, once per call.
    return newInstance(repositoryProvider.get(), appseeTrackerProvider, elapsedTimerProvider, dispatcherProvider.get(), eventTrackerProvider.get(), releaseFamilyProvider.get(), rulesProcessorProvider.get());
  }

  /**
   * Returns a new factory each time; nothing is shared between factories.
   */
  public static GlobalSearchResultsFactory create(Provider<GlobalSearchRepository> repositoryProvider,
      Provider<AnalyticsTracker> appseeTrackerProvider,
      Provider<ElapsedTimer> elapsedTimerProvider, Provider<PerformanceTraceDispatcher> dispatcherProvider,
      Provider<EventTracker> eventTrackerProvider, Provider<ReleaseFamily> releaseFamilyProvider,
      Provider<DocumentUiRulesProcessor> rulesProcessorProvider) {
    return new GlobalSearchResultsFactory(repositoryProvider, appseeTrackerProvider, elapsedTimerProvider, dispatcherProvider, eventTrackerProvider, releaseFamilyProvider, rulesProcessorProvider);
  }

  /**
   * Arguments two and three stay as Provider<...> objects to match the GlobalSearchResultsViewModel constructor;
   * the remaining arguments are plain values.
   */
  public static GlobalSearchResultsViewModel newInstance(GlobalSearchRepository repository,
      Provider<AnalyticsTracker> appseeTrackerProvider,
      Provider<ElapsedTimer> elapsedTimerProvider, PerformanceTraceDispatcher dispatcher, EventTracker eventTracker,
      ReleaseFamily releaseFamily, DocumentUiRulesProcessor rulesProcessor) {
    // A direct constructor call with no null checks; any null argument goes straight into the view
    // model.
    return new GlobalSearchResultsViewModel(repository, appseeTrackerProvider, elapsedTimerProvider, dispatcher, eventTracker, releaseFamily, rulesProcessor);
  }
}
