/*
 * AndroidInjector contract for ParameterFragment, with a Factory that builds it.
 */
package injection;

import dagger.android.AndroidInjector;

import app.di.ParameterFragment;

public interface EchoInjector extends AndroidInjector<ParameterFragment> {

  interface Factory extends AndroidInjector.Factory<ParameterFragment> {
  }
}
