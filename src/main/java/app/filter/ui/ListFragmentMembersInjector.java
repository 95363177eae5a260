/*
 * Dagger members injector for a BaseFilterableListFragment of any ListTemplateItem type. It stores
 * the AnalyticsTracker provider itself in analyticsProvider and a resolved IntentFactory in
 * intentFactory2. The static methods each write one field and can be called separately.
 */
package app.filter.ui;

import com.zennetec.mobilesky.utils.IntentFactory;
import com.zennetec.sdk.analytics.AnalyticsTracker;
import com.zennetec.sdk.rest.models.application.report.documents.templates.calendar.ListTemplateItem;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ListFragmentMembersInjector<I extends ListTemplateItem>
    implements MembersInjector<BaseFilterableListFragment<I>> {
  private final Provider<AnalyticsTracker> analyticsProviderProvider;

  private final Provider<IntentFactory> intentFactoryProvider;

  public ListFragmentMembersInjector(Provider<AnalyticsTracker> analyticsProviderProvider,
      Provider<IntentFactory> intentFactoryProvider) {
    this.analyticsProviderProvider = analyticsProviderProvider;
    this.intentFactoryProvider = intentFactoryProvider;
  }

  @Override
  public void injectMembers(BaseFilterableListFragment<I> instance) {
    injectAnalyticsProvider(instance, analyticsProviderProvider);
    // The factory is resolved here, so the fragment keeps whichever instance the provider returned
    // at injection time.
    injectIntentFactory(instance, intentFactoryProvider.get());
  }

  public static <I extends ListTemplateItem> void injectAnalyticsProvider(
      BaseFilterableListFragment<I> instance,
      Provider<AnalyticsTracker> analyticsProvider) {
    instance.analyticsProvider = analyticsProvider;
  }

  public static <I extends ListTemplateItem> void injectIntentFactory(
      BaseFilterableListFragment<I> instance, IntentFactory intentFactory) {
    instance.intentFactory2 = intentFactory;
  }
}
