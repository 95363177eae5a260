package injection;

import dagger.android.AndroidInjector;

import app.documents.form.FormScreenFragment;

/**
 * Defines bindings for the {@link FormScreenFragment} component.
 */
public interface WhiskeyTwoInjector extends AndroidInjector<FormScreenFragment> {

  /**
   * Dagger implements this factory, creating one injector per FormScreenFragment instance.
   */
  interface Factory extends AndroidInjector.Factory<FormScreenFragment> {
  }
}
