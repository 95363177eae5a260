/*
 * Builds TypingIndicatorControl objects for the injection graph from the session context store and
 * the session information store. The constructor only keeps the two providers. Each get() asks
 * both providers for a value and hands the values to newInstance(), which calls the control's
 * constructor. create() is for callers holding providers, and newInstance() is for callers holding
 * ready values.
 */
package com.zennetec.nowchat.ui.controls.inline;

import com.zennetec.nowchat.repo.SessionContextDao;
import com.zennetec.nowchat.repo.SessionInformationDao;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Each get() builds a new TypingIndicatorControl from what the providers return.
 */
public final class TypingIndicatorControl_Factory implements Factory<TypingIndicatorControl> {
  private final Provider<SessionContextDao> sessionContextDaoProvider;

  private final Provider<SessionInformationDao> sessionInformationDaoProvider;

  public TypingIndicatorControl_Factory(Provider<SessionContextDao> sessionContextDaoProvider, Provider<SessionInformationDao> sessionInformationDaoProvider) {
    this.sessionContextDaoProvider = sessionContextDaoProvider;
    this.sessionInformationDaoProvider = sessionInformationDaoProvider;
  }

  @Override
  public TypingIndicatorControl get() {
    // Arguments follow the control's constructor: session context first, then session information.
    // The two provider types differ, so swapping them would not compile.
    TypingIndicatorControl instance = newInstance(sessionContextDaoProvider.get(), sessionInformationDaoProvider.get());
    return instance;
  }

  public static TypingIndicatorControl_Factory create(Provider<SessionContextDao> sessionContextDaoProvider, Provider<SessionInformationDao> sessionInformationDaoProvider) {
    return new TypingIndicatorControl_Factory(sessionContextDaoProvider, sessionInformationDaoProvider);
  }

  public static TypingIndicatorControl newInstance(SessionContextDao sessionContextDao, SessionInformationDao sessionInformationDao) {
    return new TypingIndicatorControl(sessionContextDao, sessionInformationDao);
  }
}
