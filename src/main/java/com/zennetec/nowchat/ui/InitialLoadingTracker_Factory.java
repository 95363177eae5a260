/*
 * Builds an InitialLoadingTracker from a SessionContextDao provider, fetching the dao anew on
 * every get().
 */
package com.zennetec.nowchat.ui;

import com.zennetec.nowchat.repo.SessionContextDao;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Each get() builds a new InitialLoadingTracker from what the providers return.
 */
public final class InitialLoadingTracker_Factory implements Factory<InitialLoadingTracker> {
  private final Provider<SessionContextDao> sessionContextDaoProvider;

  public InitialLoadingTracker_Factory(Provider<SessionContextDao> sessionContextDaoProvider) {
    this.sessionContextDaoProvider = sessionContextDaoProvider;
  }

  @Override
  public InitialLoadingTracker get() {
    InitialLoadingTracker instance = newInstance(sessionContextDaoProvider.get());
    return instance;
  }

  public static InitialLoadingTracker_Factory create(Provider<SessionContextDao> sessionContextDaoProvider) {
    return new InitialLoadingTracker_Factory(sessionContextDaoProvider);
  }

  /**
   * Lets a caller that already holds a SessionContextDao build the tracker without a provider.
   */
  public static InitialLoadingTracker newInstance(SessionContextDao sessionContextDao) {
    return new InitialLoadingTracker(sessionContextDao);
  }
}
