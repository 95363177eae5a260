package injection;

import dagger.android.AndroidInjector;

import favorites.FavoritesPanelFragment;

/**
 * Defines bindings for the {@link FavoritesPanelFragment} component.
 */
public interface XrayInjector extends AndroidInjector<FavoritesPanelFragment> {

  /**
   * Factory.create takes the FavoritesPanelFragment instance and returns its injector.
   */
  interface Factory extends AndroidInjector.Factory<FavoritesPanelFragment> {
  }
}
