/*
 * Dagger factory that builds a new AuthorizationInterceptor on each get() call, taking the
 * AuthenticationManager from its provider at that moment; newInstance builds one directly from a
 * given manager.
 */
package com.zennetec.sdk.auth;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class AuthorizationInterceptor_Factory implements Factory<AuthorizationInterceptor> {
  private final Provider<AuthenticationManager> authManagerProvider;

  public AuthorizationInterceptor_Factory(Provider<AuthenticationManager> authManagerProvider) {
    this.authManagerProvider = authManagerProvider;
  }

  @Override
  public AuthorizationInterceptor get() {
    return newInstance(authManagerProvider.get());
  }

  public static AuthorizationInterceptor_Factory create(Provider<AuthenticationManager> authManagerProvider) {
    return new AuthorizationInterceptor_Factory(authManagerProvider);
  }

  public static AuthorizationInterceptor newInstance(AuthenticationManager authManager) {
    return new AuthorizationInterceptor(authManager);
  }
}
