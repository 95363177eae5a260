/*
 * Declares the dagger.android injector for ParameterActivity, with Builder as its factory.
 */
package app.di6;

import com.zennetec.mobilesky.parameter.ParameterActivity;

import dagger.android.AndroidInjector;

public interface ParameterActivitySubcomponent extends AndroidInjector<ParameterActivity> {

  interface Builder extends AndroidInjector.Factory<ParameterActivity> {

  }
}
