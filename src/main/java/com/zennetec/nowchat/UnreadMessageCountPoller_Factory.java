/*
 * Builds UnreadMessageCountPoller for the injection graph from a repository provider and a Handler
 * provider.
 */
package com.zennetec.nowchat;

import android.os.Handler;
import com.zennetec.nowchat.repo.UnreadMessageCountRepo;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Each get() builds a new UnreadMessageCountPoller from what the providers return.
 */
public final class UnreadMessageCountPoller_Factory implements Factory<UnreadMessageCountPoller> {
  private final Provider<UnreadMessageCountRepo> unreadMessageCountRepoProvider;

  private final Provider<Handler> mainThreadHandlerProvider;

  public UnreadMessageCountPoller_Factory(Provider<UnreadMessageCountRepo> unreadMessageCountRepoProvider, Provider<Handler> mainThreadHandlerProvider) {
    this.unreadMessageCountRepoProvider = unreadMessageCountRepoProvider;
    this.mainThreadHandlerProvider = mainThreadHandlerProvider;
  }

  /**
   * Nothing is cached: each call asks both providers again and returns a new poller, and every
   * poller keeps its own isPolling guard and last count, so two pollers can fetch at the same
   * time.
   */
  @Override
  public UnreadMessageCountPoller get() {
    UnreadMessageCountPoller instance = newInstance(unreadMessageCountRepoProvider.get(), mainThreadHandlerProvider.get());
    return instance;
  }

  public static UnreadMessageCountPoller_Factory create(Provider<UnreadMessageCountRepo> unreadMessageCountRepoProvider, Provider<Handler> mainThreadHandlerProvider) {
    return new UnreadMessageCountPoller_Factory(unreadMessageCountRepoProvider, mainThreadHandlerProvider);
  }

  /**
   * Creates a poller from values already in hand, for callers that don't go through the providers.
   */
  public static UnreadMessageCountPoller newInstance(UnreadMessageCountRepo unreadMessageCountRepo, Handler mainThreadHandler) {
    return new UnreadMessageCountPoller(unreadMessageCountRepo, mainThreadHandler);
  }
}
