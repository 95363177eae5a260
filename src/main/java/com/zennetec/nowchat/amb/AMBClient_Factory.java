/*
 * Dagger factory that builds AMBClient from three providers. Each get() asks every provider for a
 * value at that moment and passes the three to newInstance, so whether AMBClient instances share
 * collaborators depends on how those providers are scoped. create() only wraps the providers;
 * nothing is built until get() runs.
 */
package com.zennetec.nowchat.amb;

import com.zennetec.nowchat.NowChat;
import com.zennetec.nowchat.repo.SessionContextDao;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Each get() builds a new AMBClient from what the providers return.
 */
public final class AMBClient_Factory implements Factory<AMBClient> {
  private final Provider<BayeuxClientProvider> bayeuxClientProviderProvider;

  private final Provider<NowChat> nowChatProvider;

  private final Provider<SessionContextDao> sessionContextDaoProvider;

  public AMBClient_Factory(Provider<BayeuxClientProvider> bayeuxClientProviderProvider, Provider<NowChat> nowChatProvider, Provider<SessionContextDao> sessionContextDaoProvider) {
    this.bayeuxClientProviderProvider = bayeuxClientProviderProvider;
    this.nowChatProvider = nowChatProvider;
    this.sessionContextDaoProvider = sessionContextDaoProvider;
  }

  @Override
  public AMBClient get() {
    // Argument order must match the AMBClient constructor: Bayeux client provider, then NowChat,
    // then the session context DAO.
    AMBClient instance = newInstance(bayeuxClientProviderProvider.get(), nowChatProvider.get(), sessionContextDaoProvider.get());
    return instance;
  }

  public static AMBClient_Factory create(Provider<BayeuxClientProvider> bayeuxClientProviderProvider, Provider<NowChat> nowChatProvider, Provider<SessionContextDao> sessionContextDaoProvider) {
    return new AMBClient_Factory(bayeuxClientProviderProvider, nowChatProvider, sessionContextDaoProvider);
  }

  public static AMBClient newInstance(BayeuxClientProvider bayeuxClientProvider, NowChat nowChat, SessionContextDao sessionContextDao) {
    return new AMBClient(bayeuxClientProvider, nowChat, sessionContextDao);
  }
}
