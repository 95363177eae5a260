/*
 * AndroidInjector contract for ParamListFragment, plus the Factory that creates it.
 */
package injection;

import dagger.android.AndroidInjector;

import app.paramlist.ParamListFragment;

public interface NovemberInjector extends AndroidInjector<ParamListFragment> {

  interface Factory extends AndroidInjector.Factory<ParamListFragment> {
  }
}
