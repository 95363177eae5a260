/*
 * Dagger factory for AuthManager. It keeps providers for the auth token repo and the unread
 * message count poller, and each get() resolves both and passes them to newInstance, giving a new
 * AuthManager per call.
 */
package com.zennetec.nowchat.network;

import com.zennetec.nowchat.UnreadMessageCountPoller;
import com.zennetec.nowchat.repo.AuthTokenRepo;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Each get() builds a new AuthManager from what the providers return.
 */
public final class AuthManager_Factory implements Factory<AuthManager> {
  private final Provider<AuthTokenRepo> authTokenRepoProvider;

  private final Provider<UnreadMessageCountPoller> unreadMessageCountPollerProvider;

  public AuthManager_Factory(Provider<AuthTokenRepo> authTokenRepoProvider, Provider<UnreadMessageCountPoller> unreadMessageCountPollerProvider) {
    this.authTokenRepoProvider = authTokenRepoProvider;
    this.unreadMessageCountPollerProvider = unreadMessageCountPollerProvider;
  }

  @Override
  public AuthManager get() {
    // The repo is resolved before the poller. Both are fetched at each get() and passed as plain
    // objects, so the AuthManager keeps whatever the providers returned at construction.
    AuthManager instance = newInstance(authTokenRepoProvider.get(), unreadMessageCountPollerProvider.get());
    return instance;
  }

  public static AuthManager_Factory create(Provider<AuthTokenRepo> authTokenRepoProvider, Provider<UnreadMessageCountPoller> unreadMessageCountPollerProvider) {
    return new AuthManager_Factory(authTokenRepoProvider, unreadMessageCountPollerProvider);
  }

  /**
   * Static entry that skips the providers when both values are already at hand.
   */
  public static AuthManager newInstance(AuthTokenRepo authTokenRepo, UnreadMessageCountPoller unreadMessageCountPoller) {
    return new AuthManager(authTokenRepo, unreadMessageCountPoller);
  }
}
