/*
 * AndroidInjector contract for AddEnvironmentFragment, plus the Factory that creates it.
 */
package injection;

import dagger.android.AndroidInjector;

import app.environments.AddEnvironmentFragment;

public interface MikeInjector extends AndroidInjector<AddEnvironmentFragment> {

  interface Factory extends AndroidInjector.Factory<AddEnvironmentFragment> {
  }
}
