/*
 * Builds UnknownRichControlHandler objects for dependency injection from providers of the session
 * context store and the system topic starter. The static create() wraps the providers. get()
 * resolves both once per call and hands them to newInstance(), which calls the constructor.
 */
package com.zennetec.nowchat.network.handlers;

import com.zennetec.nowchat.network.SystemTopicStarter;
import com.zennetec.nowchat.repo.SessionContextDao;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Each get() builds a new UnknownRichControlHandler from what the providers return.
 */
public final class UnknownRichControlHandler_Factory implements Factory<UnknownRichControlHandler> {
  private final Provider<SessionContextDao> sessionContextDaoProvider;

  private final Provider<SystemTopicStarter> systemTopicStarterProvider;

  public UnknownRichControlHandler_Factory(Provider<SessionContextDao> sessionContextDaoProvider, Provider<SystemTopicStarter> systemTopicStarterProvider) {
    this.sessionContextDaoProvider = sessionContextDaoProvider;
    this.systemTopicStarterProvider = systemTopicStarterProvider;
  }

  @Override
  public UnknownRichControlHandler get() {
    // Each call yields a new handler. A provider that throws stops get() before the constructor
    // runs.
    UnknownRichControlHandler instance = newInstance(sessionContextDaoProvider.get(), systemTopicStarterProvider.get());
    return instance;
  }

  public static UnknownRichControlHandler_Factory create(Provider<SessionContextDao> sessionContextDaoProvider, Provider<SystemTopicStarter> systemTopicStarterProvider) {
    return new UnknownRichControlHandler_Factory(sessionContextDaoProvider, systemTopicStarterProvider);
  }

  public static UnknownRichControlHandler newInstance(SessionContextDao sessionContextDao, SystemTopicStarter systemTopicStarter) {
    return new UnknownRichControlHandler(sessionContextDao, systemTopicStarter);
  }
}
