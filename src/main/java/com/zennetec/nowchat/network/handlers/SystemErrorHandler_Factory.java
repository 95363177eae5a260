/*
 * Builds SystemErrorHandler objects for dependency injection from providers of the session context
 * store and the system topic starter. create() wraps the two providers. get() resolves each one
 * once per call and passes the values to newInstance(), which calls the constructor.
 */
package com.zennetec.nowchat.network.handlers;

import com.zennetec.nowchat.network.SystemTopicStarter;
import com.zennetec.nowchat.repo.SessionContextDao;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Each get() builds a new SystemErrorHandler from what the providers return.
 */
public final class SystemErrorHandler_Factory implements Factory<SystemErrorHandler> {
  private final Provider<SessionContextDao> sessionContextDaoProvider;

  private final Provider<SystemTopicStarter> systemTopicStarterProvider;

  public SystemErrorHandler_Factory(Provider<SessionContextDao> sessionContextDaoProvider, Provider<SystemTopicStarter> systemTopicStarterProvider) {
    this.sessionContextDaoProvider = sessionContextDaoProvider;
    this.systemTopicStarterProvider = systemTopicStarterProvider;
  }

  @Override
  public SystemErrorHandler get() {
    // Each call returns a new handler. Repeated calls share objects only if the providers return
    // the same ones.
    SystemErrorHandler instance = newInstance(sessionContextDaoProvider.get(), systemTopicStarterProvider.get());
    return instance;
  }

  public static SystemErrorHandler_Factory create(Provider<SessionContextDao> sessionContextDaoProvider, Provider<SystemTopicStarter> systemTopicStarterProvider) {
    return new SystemErrorHandler_Factory(sessionContextDaoProvider, systemTopicStarterProvider);
  }

  public static SystemErrorHandler newInstance(SessionContextDao sessionContextDao, SystemTopicStarter systemTopicStarter) {
    return new SystemErrorHandler(sessionContextDao, systemTopicStarter);
  }
}
