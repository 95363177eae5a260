/*
 * Builds SetTopActionHandler objects for dependency injection from providers of the session
 * context store and the Moshi instance. get() resolves both once per call and passes them to
 * newInstance(), which calls the constructor. create() only wraps the providers.
 */
package com.zennetec.nowchat.network.handlers;

import com.squareup.moshi.Moshi;
import com.zennetec.nowchat.repo.SessionContextDao;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Each get() builds a new SetTopActionHandler from what the providers return.
 */
public final class SetTopActionHandler_Factory implements Factory<SetTopActionHandler> {
  private final Provider<SessionContextDao> sessionContextDaoProvider;

  private final Provider<Moshi> moshiProvider;

  public SetTopActionHandler_Factory(Provider<SessionContextDao> sessionContextDaoProvider, Provider<Moshi> moshiProvider) {
    this.sessionContextDaoProvider = sessionContextDaoProvider;
    this.moshiProvider = moshiProvider;
  }

  @Override
  public SetTopActionHandler get() {
    // Returns a new handler each call, built from whatever the two providers return at that
    // moment.
    SetTopActionHandler instance = newInstance(sessionContextDaoProvider.get(), moshiProvider.get());
    return instance;
  }

  public static SetTopActionHandler_Factory create(Provider<SessionContextDao> sessionContextDaoProvider, Provider<Moshi> moshiProvider) {
    return new SetTopActionHandler_Factory(sessionContextDaoProvider, moshiProvider);
  }

  public static SetTopActionHandler newInstance(SessionContextDao sessionContextDao, Moshi moshi) {
    return new SetTopActionHandler(sessionContextDao, moshi);
  }
}
