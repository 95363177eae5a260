/*
 * AndroidInjector contract for ParamSearchListFragment, plus the Factory that creates it.
 */
package injection;

import dagger.android.AndroidInjector;

import app.paramlist.ParamSearchListFragment;

public interface QuebecInjector extends AndroidInjector<ParamSearchListFragment> {

  interface Factory extends AndroidInjector.Factory<ParamSearchListFragment> {
  }
}
