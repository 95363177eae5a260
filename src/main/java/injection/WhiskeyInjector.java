/*
 * AndroidInjector contract for CustomMapEditLocationFragment, with a nested Factory that creates
 * it.
 */
package injection;

import dagger.android.AndroidInjector;

import app.custommap.CustomMapEditLocationFragment;

public interface WhiskeyInjector extends AndroidInjector<CustomMapEditLocationFragment> {

  interface Factory extends AndroidInjector.Factory<CustomMapEditLocationFragment> {
  }
}
