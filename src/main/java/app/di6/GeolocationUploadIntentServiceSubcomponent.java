/*
 * Declares the dagger.android injector for GeolocationUploadIntentService, with a nested Builder
 * serving as its AndroidInjector.Factory.
 */
package app.di6;

import com.zennetec.mobilesky.location.GeolocationUploadIntentService;

import dagger.android.AndroidInjector;

public interface GeolocationUploadIntentServiceSubcomponent extends AndroidInjector<GeolocationUploadIntentService> {

  interface Builder extends AndroidInjector.Factory<GeolocationUploadIntentService> {

  }
}
