/*
 * Declares the dagger.android injector for EnvironmentsActivity; its Builder creates it per
 * activity.
 */
package app.di6;

import com.zennetec.mobilesky.ui.environments.main.EnvironmentsActivity;

import dagger.android.AndroidInjector;

public interface EnvironmentsActivitySubcomponent extends AndroidInjector<EnvironmentsActivity> {
  public interface Builder extends AndroidInjector.Factory<EnvironmentsActivity> {
  }
}
