/*
 * Declares the dagger.android injector for MultiselectActivity, with Builder as its
 * AndroidInjector.Factory.
 */
package app.di6;

import com.zennetec.mobilesky.ui.core.activity.MultiselectActivity;

import dagger.android.AndroidInjector;

public interface MultiselectActivitySubcomponent extends AndroidInjector<MultiselectActivity> {

  interface Builder extends AndroidInjector.Factory<MultiselectActivity> {

  }
}
