package injection;

import dagger.android.AndroidInjector;

import app.custommap.CustomMapTemplateFragment;

/**
 * Defines bindings for the {@link CustomMapTemplateFragment} component.
 */
public interface DeltaTwoInjector extends AndroidInjector<CustomMapTemplateFragment> {

  /**
   * Dagger implements this factory, creating one injector per CustomMapTemplateFragment.
   */
  interface Factory extends AndroidInjector.Factory<CustomMapTemplateFragment> {
  }
}
