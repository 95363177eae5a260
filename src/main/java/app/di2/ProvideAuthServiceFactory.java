/*
 * Dagger factory for the consent API service. Each get() fetches a Retrofit builder and passes it
 * to AppModule2.provideAuthService, which finishes it without setting a client.
 */
package app.di2;

import app.rest.tracking.AppseeConsentApi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;

public final class ProvideAuthServiceFactory implements Factory<AppseeConsentApi> {
  private final AppModule2 module;

  private final Provider<Retrofit.Builder> provider;

  public ProvideAuthServiceFactory(AppModule2 module, Provider<Retrofit.Builder> provider) {
    this.module = module;
    this.provider = provider;
  }

  public static ProvideAuthServiceFactory create(AppModule2 module,
      Provider<Retrofit.Builder> provider) {
    return new ProvideAuthServiceFactory(module, provider);
  }

  public static AppseeConsentApi proxyProvideAuthService(AppModule2 instance, Retrofit.Builder builder) {
    // A null service throws NullPointerException; the builder given here is changed by
    // provideAuthService.
    return Preconditions.checkNotNullFromProvides(instance.provideAuthService(builder));
  }

  @Override
  public AppseeConsentApi get() {
    return proxyProvideAuthService(module, provider.get());
  }
}
