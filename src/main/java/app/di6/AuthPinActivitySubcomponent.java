/*
 * Injects AuthPinActivity members; its nested Builder is the AndroidInjector factory that creates
 * it.
 */
package app.di6;

import com.zennetec.mobilesky.ui.pin.fragment.AuthPinActivity;

import dagger.android.AndroidInjector;

public interface AuthPinActivitySubcomponent extends AndroidInjector<AuthPinActivity> {
  interface Builder extends AndroidInjector.Factory<AuthPinActivity> { }
}
