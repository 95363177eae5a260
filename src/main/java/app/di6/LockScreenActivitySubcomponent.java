/*
 * Declares the dagger.android injector for LockScreenActivity, with Builder as its
 * AndroidInjector.Factory.
 */
package app.di6;

import com.zennetec.mobilesky.ui.pin.fragment.LockScreenActivity;

import dagger.android.AndroidInjector;

public interface LockScreenActivitySubcomponent extends AndroidInjector<LockScreenActivity> {

  interface Builder extends AndroidInjector.Factory<LockScreenActivity> {

  }
}
