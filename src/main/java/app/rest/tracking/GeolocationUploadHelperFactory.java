/*
 * Dagger factory that assembles a GeolocationUploadHelper from three providers. get() resolves the
 * DeviceIdProvider, SuperGlideApi and Context anew on each call and forwards them, in that order,
 * to the static provide(), which constructs the helper.
 */
package app.rest.tracking;

import android.content.Context;

import app.device.DeviceIdProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class GeolocationUploadHelperFactory implements Factory<GeolocationUploadHelper> {
  private final Provider<DeviceIdProvider> deviceIdProviderFactory;

  private final Provider<SuperGlideApi> apiServiceProvider;

  private final Provider<Context> contextProvider;

  public GeolocationUploadHelperFactory(Provider<DeviceIdProvider> deviceIdProviderFactory,
      Provider<SuperGlideApi> apiServiceProvider, Provider<Context> contextProvider) {
    this.deviceIdProviderFactory = deviceIdProviderFactory;
    this.apiServiceProvider = apiServiceProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public GeolocationUploadHelper get() {
    // Argument order must match the helper's constructor: device ID provider, API service, then
    // Context; each call yields a new helper.
    return provide(deviceIdProviderFactory.get(), apiServiceProvider.get(), contextProvider.get());
  }

  public static GeolocationUploadHelperFactory create(
      Provider<DeviceIdProvider> deviceIdProviderFactory, Provider<SuperGlideApi> apiServiceProvider,
      Provider<Context> contextProvider) {
    return new GeolocationUploadHelperFactory(deviceIdProviderFactory, apiServiceProvider, contextProvider);
  }

  // Can be called directly when the three dependencies are already in hand, bypassing the
  // providers.
  public static GeolocationUploadHelper provide(DeviceIdProvider deviceIdProviderFactory,
      SuperGlideApi apiServiceProvider, Context contextProvider) {
    return new GeolocationUploadHelper(deviceIdProviderFactory, apiServiceProvider, contextProvider);
  }
}
