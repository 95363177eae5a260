package injection;

import dagger.android.AndroidInjector;

import dialogs.InfoDialogFragment;

/**
 * Defines bindings for the {@link InfoDialogFragment} component.
 */
public interface NovemberTwoInjector extends AndroidInjector<InfoDialogFragment> {

  /**
   * Dagger implements this factory, creating one injector per InfoDialogFragment.
   */
  interface Factory extends AndroidInjector.Factory<InfoDialogFragment> {
  }
}
