/*
 * Dagger factory for ForbiddenResponseInterceptor: get() resolves the Gson provider on each call
 * and passes the instance to provide(). provide() can reach the interceptor's package-private
 * constructor because it sits in the same package.
 */
package app.rest.tracking;

import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ForbiddenInterceptorFactory implements Factory<ForbiddenResponseInterceptor> {
  private final Provider<Gson> gsonProvider;

  public ForbiddenInterceptorFactory(Provider<Gson> gsonProvider) {
    this.gsonProvider = gsonProvider;
  }

  @Override
  public ForbiddenResponseInterceptor get() {
    return provide(gsonProvider.get());
  }

  public static ForbiddenInterceptorFactory create(Provider<Gson> gsonProvider) {
    return new ForbiddenInterceptorFactory(gsonProvider);
  }

  public static ForbiddenResponseInterceptor provide(Gson gsonProvider) {
    return new ForbiddenResponseInterceptor(gsonProvider);
  }
}
