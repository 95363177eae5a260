/*
 * Dagger factory for UserAgentInterceptor: get() resolves the Context provider on each call and
 * provide() constructs the interceptor. The interceptor's constructor performs the package-manager
 * lookups, so each get() repeats them.
 */
package app.rest.tracking;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class UserAgentInterceptorFactory implements Factory<UserAgentInterceptor> {
  private final Provider<Context> contextProvider;

  public UserAgentInterceptorFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public UserAgentInterceptor get() {
    return provide(contextProvider.get());
  }

  public static UserAgentInterceptorFactory create(Provider<Context> contextProvider) {
    return new UserAgentInterceptorFactory(contextProvider);
  }

  public static UserAgentInterceptor provide(Context contextProvider) {
    return new UserAgentInterceptor(contextProvider);
  }
}
