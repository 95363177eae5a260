/*
 * Declares the dagger.android injector for EditEnvironmentActivity, with a Builder that creates it
 * per instance.
 */
package app.di6;

import com.zennetec.mobilesky.ui.environments.EditEnvironmentActivity;

import dagger.android.AndroidInjector;

public interface EditEnvironmentActivitySubcomponent extends AndroidInjector<EditEnvironmentActivity> {
  public interface Builder extends AndroidInjector.Factory<EditEnvironmentActivity> {
  }
}
