package injection;

import dagger.android.AndroidInjector;

import app.dialogs.FeedbackDialogFragment;

/**
 * Defines bindings for the {@link FeedbackDialogFragment} component.
 */
public interface FoxtrotTwoInjector extends AndroidInjector<FeedbackDialogFragment> {

  /**
   * Dagger implements this factory, creating one injector per FeedbackDialogFragment.
   */
  interface Factory extends AndroidInjector.Factory<FeedbackDialogFragment> {
  }
}
