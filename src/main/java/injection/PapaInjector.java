/*
 * AndroidInjector contract for EnvironmentsListFragment, with a nested Factory that creates it.
 */
package injection;

import dagger.android.AndroidInjector;

import app.environments.EnvironmentsListFragment;

public interface PapaInjector extends AndroidInjector<EnvironmentsListFragment> {

  interface Factory extends AndroidInjector.Factory<EnvironmentsListFragment> {
  }
}
