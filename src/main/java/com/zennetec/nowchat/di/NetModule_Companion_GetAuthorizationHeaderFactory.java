/*
 * Supplies the Authorization header string by reading it from an AuthTokenRepo on each get().
 * There is no null check here, unlike the factories that call checkNotNullFromProvides. A null
 * value passes through, and OkHttpClientProvider's interceptor then adds no header.
 */
package com.zennetec.nowchat.di;

import com.zennetec.nowchat.repo.AuthTokenRepo;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Provides String through NetModule_Companion.getAuthorizationHeader.
 */
public final class NetModule_Companion_GetAuthorizationHeaderFactory implements Factory<String> {
  private final Provider<AuthTokenRepo> authTokenRepoProvider;

  public NetModule_Companion_GetAuthorizationHeaderFactory(Provider<AuthTokenRepo> authTokenRepoProvider) {
    this.authTokenRepoProvider = authTokenRepoProvider;
  }

  @Override
  public String get() {
    // The header is read again on every call; nothing is cached here.
    return getAuthorizationHeader(authTokenRepoProvider.get());
  }

  public static NetModule_Companion_GetAuthorizationHeaderFactory create(Provider<AuthTokenRepo> authTokenRepoProvider) {
    return new NetModule_Companion_GetAuthorizationHeaderFactory(authTokenRepoProvider);
  }

  public static String getAuthorizationHeader(AuthTokenRepo authTokenRepo) {
    return NetModule.Companion.getAuthorizationHeader(authTokenRepo);
  }
}
