/*
 * Injects DeviceRegistrationActivity members; the nested Builder is the AndroidInjector factory
 * that creates it.
 */
package app.di6;

import com.zennetec.torvivex.ui.DeviceRegistrationActivity;

import dagger.android.AndroidInjector;

public interface DeviceRegistrationActivitySubcomponent extends AndroidInjector<DeviceRegistrationActivity> {
  interface Builder extends AndroidInjector.Factory<DeviceRegistrationActivity> { }
}
