/*
 * Builds TopicCancel objects for dependency injection. newInstance() calls a no-argument
 * constructor, and get() then sets four members through TopicCancel_MembersInjector before
 * returning the object. The session context store and the AMB client are resolved once per get().
 * The session-id and channel-id providers are stored themselves, so their values are read only
 * when TopicCancel asks for them.
 */
package com.zennetec.nowchat.network.handshake;

import com.zennetec.nowchat.amb.AMBClient;
import com.zennetec.nowchat.repo.SessionContextDao;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Each get() builds a new TopicCancel from what the providers return.
 */
public final class TopicCancel_Factory implements Factory<TopicCancel> {
  private final Provider<SessionContextDao> sessionContextDaoProvider;

  private final Provider<String> sessionIdProviderProvider;

  private final Provider<AMBClient> ambClientProvider;

  private final Provider<String> channelIdProviderProvider;

  public TopicCancel_Factory(Provider<SessionContextDao> sessionContextDaoProvider, Provider<String> sessionIdProviderProvider, Provider<AMBClient> ambClientProvider, Provider<String> channelIdProviderProvider) {
    this.sessionContextDaoProvider = sessionContextDaoProvider;
    this.sessionIdProviderProvider = sessionIdProviderProvider;
    this.ambClientProvider = ambClientProvider;
    this.channelIdProviderProvider = channelIdProviderProvider;
  }

  @Override
  public TopicCancel get() {
    // Each call creates a new object, and all four injections finish before get() returns it.
    TopicCancel instance = newInstance();
    TopicCancel_MembersInjector.injectSessionContextDao(instance, sessionContextDaoProvider.get());
    TopicCancel_MembersInjector.injectSessionIdProvider(instance, sessionIdProviderProvider);
    TopicCancel_MembersInjector.injectAmbClient(instance, ambClientProvider.get());
    TopicCancel_MembersInjector.injectChannelIdProvider(instance, channelIdProviderProvider);
    return instance;
  }

  public static TopicCancel_Factory create(Provider<SessionContextDao> sessionContextDaoProvider, Provider<String> sessionIdProviderProvider, Provider<AMBClient> ambClientProvider, Provider<String> channelIdProviderProvider) {
    return new TopicCancel_Factory(sessionContextDaoProvider, sessionIdProviderProvider, ambClientProvider, channelIdProviderProvider);
  }

  public static TopicCancel newInstance() {
    return new TopicCancel();
  }
}
