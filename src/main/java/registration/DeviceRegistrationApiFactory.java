package registration;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;

/**
 * Builds the device registration API from the Retrofit builder. Like the SDK's other APIs it sets
 * no client of its own and takes the same base URL; the register path is absolute.
 */
public final class DeviceRegistrationApiFactory implements Factory<DeviceRegistrationApi> {
  private final Provider<Retrofit.Builder> builderProvider;

  public DeviceRegistrationApiFactory(Provider<Retrofit.Builder> builderProvider) {
    this.builderProvider = builderProvider;
  }

  public static DeviceRegistrationApiFactory create(Provider<Retrofit.Builder> builderProvider) {
    return new DeviceRegistrationApiFactory(builderProvider);
  }

  public static DeviceRegistrationApi provide(Retrofit.Builder builder) {
    return Preconditions.checkNotNullFromProvides(builder
        .baseUrl("https://www.vendor.example/")
        .build()
        .create(DeviceRegistrationApi.class));
  }

  @Override
  public DeviceRegistrationApi get() {
    return provide(builderProvider.get());
  }
}
