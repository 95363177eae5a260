package injection;

import dagger.android.AndroidInjector;

import favorites.FavoriteItemsFragment;

/**
 * Defines bindings for the {@link FavoriteItemsFragment} component.
 */
public interface RomeoTwoInjector extends AndroidInjector<FavoriteItemsFragment> {

  /**
   * Factory.create takes the FavoriteItemsFragment instance and returns its injector.
   */
  interface Factory extends AndroidInjector.Factory<FavoriteItemsFragment> {
  }
}
