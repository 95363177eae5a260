package app.di2;

import app.rest.tracking.CustomMapRestServiceProvider;
import app.rest.tracking.DalroRixVenueApi;

/**
 * DalroRixVenueApi from the module's provideHttpClient, given a CustomMapRestServiceProvider that
 * each get() fetches again.
 */
public final class RetrofitFactory implements mn.e<DalroRixVenueApi> {
  private final AppModule component;

  private final yo.a<CustomMapRestServiceProvider> builderProvider;

  public RetrofitFactory(AppModule component,
      yo.a<CustomMapRestServiceProvider> builderProvider) {
    this.component = component;
    this.builderProvider = builderProvider;
  }

  @Override
  public DalroRixVenueApi get() {
    return provideRetrofit(component, builderProvider.get());
  }

  public static RetrofitFactory create(AppModule component,
      yo.a<CustomMapRestServiceProvider> builderProvider) {
    return new RetrofitFactory(component, builderProvider);
  }

  public static DalroRixVenueApi provideRetrofit(AppModule instance,
      CustomMapRestServiceProvider builder) {
    return mn.j.f(instance.provideHttpClient(builder));
  }
}
