package injection;

import dagger.android.AndroidInjector;

import app.chart.ChartTemplateFragment;

/**
 * Defines bindings for the {@link ChartTemplateFragment} component.
 */
public interface UniformInjector extends AndroidInjector<ChartTemplateFragment> {

  /**
   * Dagger implements this factory, creating one injector per ChartTemplateFragment.
   */
  interface Factory extends AndroidInjector.Factory<ChartTemplateFragment> {
  }
}
