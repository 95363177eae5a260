package injection;

import dagger.android.AndroidInjector;

import app.dialogs.InfoDialog;

/**
 * Defines bindings for the {@link InfoDialog} component.
 */
public interface NovemberTwoInjector extends AndroidInjector<InfoDialog> {

  /**
   * Dagger implements this factory, creating one injector per InfoDialog.
   */
  interface Factory extends AndroidInjector.Factory<InfoDialog> {
  }
}
