package injection;

import dagger.android.AndroidInjector;

import ui.folders.FoldersFragment;

/**
 * Defines bindings for the {@link FoldersFragment} component.
 */
public interface TangoTwoInjector extends AndroidInjector<FoldersFragment> {

  /**
   * Dagger implements this factory, creating one injector per FoldersFragment instance.
   */
  interface Factory extends AndroidInjector.Factory<FoldersFragment> {
  }
}
