/*
 * Injects GeolocationSettingsActivity through a dagger.android injector, which the nested Builder
 * factory creates.
 */
package app.di6;

import com.zennetec.mobilesky.ui.location.GeolocationSettingsActivity;

import dagger.android.AndroidInjector;

public interface GeolocationSettingsSubcomponent extends AndroidInjector<GeolocationSettingsActivity> {

  interface Builder extends AndroidInjector.Factory<GeolocationSettingsActivity> {}

}
