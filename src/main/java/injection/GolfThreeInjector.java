package injection;

import dagger.android.AndroidInjector;

import tiles.TilesTemplateFragment;

/**
 * Defines bindings for the {@link TilesTemplateFragment} component.
 */
public interface GolfThreeInjector extends AndroidInjector<TilesTemplateFragment> {

  /**
   * Factory.create takes the TilesTemplateFragment instance and returns its injector.
   */
  interface Factory extends AndroidInjector.Factory<TilesTemplateFragment> {
  }
}
