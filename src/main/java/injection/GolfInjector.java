package injection;

import dagger.android.AndroidInjector;

import summary.SummaryTemplateFragment;

/**
 * Defines bindings for the {@link SummaryTemplateFragment} component.
 */
public interface GolfInjector extends AndroidInjector<SummaryTemplateFragment> {

  /**
   * Dagger implements this factory; one injector per SummaryTemplateFragment instance.
   */
  interface Factory extends AndroidInjector.Factory<SummaryTemplateFragment> {
  }
}
