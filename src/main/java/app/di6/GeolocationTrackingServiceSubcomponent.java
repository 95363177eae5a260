/*
 * Declares the dagger.android injector for GeolocationTrackingService, with a nested Builder
 * serving as its AndroidInjector.Factory.
 */
package app.di6;

import com.zennetec.mobilesky.location.GeolocationTrackingService;

import dagger.android.AndroidInjector;

public interface GeolocationTrackingServiceSubcomponent extends AndroidInjector<GeolocationTrackingService> {

  interface Builder extends AndroidInjector.Factory<GeolocationTrackingService> {

  }
}
