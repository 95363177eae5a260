package injection;

import dagger.android.AndroidInjector;

import app.choices.ChoiceHostFragment;

/**
 * Defines bindings for the {@link ChoiceHostFragment} component.
 */
public interface KiloThreeInjector extends AndroidInjector<ChoiceHostFragment> {

  /**
   * Factory.create takes the ChoiceHostFragment instance and returns its injector.
   */
  interface Factory extends AndroidInjector.Factory<ChoiceHostFragment> {
  }
}
