/*
 * Builds a NetworkChangeHandler on each get(). The notifier and SessionContextDao are resolved at
 * once, but the ChatService provider is handed over itself. The handler calls that provider only
 * when a network event arrives, so building the handler does not create a ChatService.
 */
package com.zennetec.nowchat.helpers;

import com.zennetec.nowchat.network.ChatService;
import com.zennetec.nowchat.repo.SessionContextDao;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Each get() builds a new NetworkChangeHandler from what the providers return.
 */
public final class NetworkChangeHandler_Factory implements Factory<NetworkChangeHandler> {
  private final Provider<NetworkChangeNotifier> networkChangeNotifierProvider;

  private final Provider<SessionContextDao> sessionContextDaoProvider;

  /**
   * Passed on unread to newInstance, so ChatService is fetched once per network event instead of
   * when the handler is constructed.
   */
  private final Provider<ChatService> chatServiceProviderProvider;

  public NetworkChangeHandler_Factory(Provider<NetworkChangeNotifier> networkChangeNotifierProvider, Provider<SessionContextDao> sessionContextDaoProvider, Provider<ChatService> chatServiceProviderProvider) {
    this.networkChangeNotifierProvider = networkChangeNotifierProvider;
    this.sessionContextDaoProvider = sessionContextDaoProvider;
    this.chatServiceProviderProvider = chatServiceProviderProvider;
  }

  @Override
  public NetworkChangeHandler get() {
    NetworkChangeHandler instance = newInstance(networkChangeNotifierProvider.get(), sessionContextDaoProvider.get(), chatServiceProviderProvider);
    return instance;
  }

  public static NetworkChangeHandler_Factory create(Provider<NetworkChangeNotifier> networkChangeNotifierProvider, Provider<SessionContextDao> sessionContextDaoProvider, Provider<ChatService> chatServiceProviderProvider) {
    return new NetworkChangeHandler_Factory(networkChangeNotifierProvider, sessionContextDaoProvider, chatServiceProviderProvider);
  }

  public static NetworkChangeHandler newInstance(NetworkChangeNotifier networkChangeNotifier, SessionContextDao sessionContextDao, Provider<ChatService> chatServiceProvider) {
    return new NetworkChangeHandler(networkChangeNotifier, sessionContextDao, chatServiceProvider);
  }
}
