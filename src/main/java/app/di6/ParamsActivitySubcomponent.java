/*
 * Declares the dagger.android injector for ParamsActivity, with Builder as its factory.
 */
package app.di6;

import com.zennetec.mobilesky.ui.params.ParamsActivity;

import dagger.android.AndroidInjector;

public interface ParamsActivitySubcomponent extends AndroidInjector<ParamsActivity> {

  interface Builder extends AndroidInjector.Factory<ParamsActivity> {

  }
}
