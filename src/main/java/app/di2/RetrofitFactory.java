/*
 * Supplies DalroRixVenueApi to the graph. The factory holds the AppModule and one provider, and
 * the static provideRetrofit does the work so it can also be called without a factory instance.
 */
package app.di2;

import app.rest.tracking.CustomMapRestServiceProvider;
import app.rest.tracking.DalroRixVenueApi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * DalroRixVenueApi from the module's provideHttpClient, given a CustomMapRestServiceProvider that
 * each get() fetches again.
 */
public final class RetrofitFactory implements Factory<DalroRixVenueApi> {
  private final AppModule component;

  /**
   * Yields a CustomMapRestServiceProvider, the type provideHttpClient takes.
   */
  private final Provider<CustomMapRestServiceProvider> builderProvider;

  public RetrofitFactory(AppModule component,
      Provider<CustomMapRestServiceProvider> builderProvider) {
    this.component = component;
    this.builderProvider = builderProvider;
  }

  @Override
  public DalroRixVenueApi get() {
    // Routes through the static method, so both the graph path and direct callers get the same
    // null check.
    return provideRetrofit(component, builderProvider.get());
  }

  public static RetrofitFactory create(AppModule component,
      Provider<CustomMapRestServiceProvider> builderProvider) {
    return new RetrofitFactory(component, builderProvider);
  }

  public static DalroRixVenueApi provideRetrofit(AppModule instance,
      CustomMapRestServiceProvider builder) {
    // Throws NullPointerException if provideHttpClient returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideHttpClient(builder));
  }
}
