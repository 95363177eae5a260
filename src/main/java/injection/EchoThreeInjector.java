package injection;

import dagger.android.AndroidInjector;

import app.choice.ChoiceFragment;

/**
 * Defines bindings for the {@link ChoiceFragment} component.
 */
public interface EchoThreeInjector extends AndroidInjector<ChoiceFragment> {

  /**
   * Factory.create takes the ChoiceFragment instance and returns its injector.
   */
  interface Factory extends AndroidInjector.Factory<ChoiceFragment> {
  }
}
