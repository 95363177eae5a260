package app.globalsearch;

import app.content.GlobalSearchRepository;

import app.data2.ReleaseFamily;

import app.debugdrawer2.PerformanceTraceDispatcher;

import app.rules.DocumentUiRulesProcessor;

import com.zennetec.sdk.analytics.AppseeAnalyticsTracker;
import com.zennetec.sdk.analytics.ElapsedTimer;
import com.zennetec.sdk.analytics.EventTracker;

import mn.e;

import yo.a;

/**
 * Holds seven sources. Each get() constructs a new GlobalSearchResults.
 */
public final class GlobalSearchResultsFactory implements e<GlobalSearchResults> {
  private final a<GlobalSearchRepository> repositoryProvider;

  private final a<AppseeAnalyticsTracker> appseeTrackerProvider;

  private final a<ElapsedTimer> elapsedTimerProvider;

  private final a<PerformanceTraceDispatcher> dispatcherProvider;

  private final a<EventTracker> eventTrackerProvider;

  private final a<ReleaseFamily> releaseFamilyProvider;

  private final a<DocumentUiRulesProcessor> rulesProcessorProvider;

  public GlobalSearchResultsFactory(a<GlobalSearchRepository> repositoryProvider,
      a<AppseeAnalyticsTracker> appseeTrackerProvider,
      a<ElapsedTimer> elapsedTimerProvider, a<PerformanceTraceDispatcher> dispatcherProvider,
      a<EventTracker> eventTrackerProvider, a<ReleaseFamily> releaseFamilyProvider,
      a<DocumentUiRulesProcessor> rulesProcessorProvider) {
    this.repositoryProvider = repositoryProvider;
    this.appseeTrackerProvider = appseeTrackerProvider;
    this.elapsedTimerProvider = elapsedTimerProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.eventTrackerProvider = eventTrackerProvider;
    this.releaseFamilyProvider = releaseFamilyProvider;
    this.rulesProcessorProvider = rulesProcessorProvider;
  }

  @Override
  public GlobalSearchResults get() {
    // appseeTrackerProvider and elapsedTimerProvider are passed on without calling get(), so
    // GlobalSearchResults decides when to read them. The other five are read now, once per call.
    return newInstance(repositoryProvider.get(), appseeTrackerProvider, elapsedTimerProvider, dispatcherProvider.get(), eventTrackerProvider.get(), releaseFamilyProvider.get(), rulesProcessorProvider.get());
  }

  public static GlobalSearchResultsFactory create(a<GlobalSearchRepository> repositoryProvider,
      a<AppseeAnalyticsTracker> appseeTrackerProvider,
      a<ElapsedTimer> elapsedTimerProvider, a<PerformanceTraceDispatcher> dispatcherProvider,
      a<EventTracker> eventTrackerProvider, a<ReleaseFamily> releaseFamilyProvider,
      a<DocumentUiRulesProcessor> rulesProcessorProvider) {
    return new GlobalSearchResultsFactory(repositoryProvider, appseeTrackerProvider, elapsedTimerProvider, dispatcherProvider, eventTrackerProvider, releaseFamilyProvider, rulesProcessorProvider);
  }

  /**
   * Arguments two and three stay as a<...> objects to match the GlobalSearchResults constructor;
   * the remaining arguments are plain values.
   */
  public static GlobalSearchResults newInstance(GlobalSearchRepository repository,
      a<AppseeAnalyticsTracker> appseeTrackerProvider,
      a<ElapsedTimer> elapsedTimerProvider, PerformanceTraceDispatcher dispatcher, EventTracker eventTracker,
      ReleaseFamily releaseFamily, DocumentUiRulesProcessor rulesProcessor) {
    return new GlobalSearchResults(repository, appseeTrackerProvider, elapsedTimerProvider, dispatcher, eventTracker, releaseFamily, rulesProcessor);
  }
}
