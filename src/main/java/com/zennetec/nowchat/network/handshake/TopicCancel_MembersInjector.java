/*
 * Fills the four dependency fields of a TopicCancel: a SessionContextDao, an AMBClient and two
 * Provider<String> values. injectMembers takes one value from each stored provider, in the order
 * the constructor received them. It passes each value to a static setter that writes the field
 * directly, and those setters can also be called on their own with values obtained elsewhere. For
 * the two Provider<Provider<String>> fields only the inner provider is stored, so no string is
 * read during injection.
 */
package com.zennetec.nowchat.network.handshake;

import com.zennetec.nowchat.amb.AMBClient;
import com.zennetec.nowchat.repo.SessionContextDao;
import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Sets the injected fields of TopicCancel. They must be set before the object is used, because its
 * constructor leaves them unset.
 */
public final class TopicCancel_MembersInjector implements MembersInjector<TopicCancel> {
  private final Provider<SessionContextDao> sessionContextDaoProvider;

  /**
   * Yields a Provider<String> rather than a String, and that provider object is what TopicCancel
   * receives, so the string is fetched only when get() is called on it later, not here.
   */
  private final Provider<Provider<String>> sessionIdProviderProvider;

  private final Provider<AMBClient> ambClientProvider;

  private final Provider<Provider<String>> channelIdProviderProvider;

  public TopicCancel_MembersInjector(Provider<SessionContextDao> sessionContextDaoProvider, Provider<Provider<String>> sessionIdProviderProvider, Provider<AMBClient> ambClientProvider, Provider<Provider<String>> channelIdProviderProvider) {
    this.sessionContextDaoProvider = sessionContextDaoProvider;
    this.sessionIdProviderProvider = sessionIdProviderProvider;
    this.ambClientProvider = ambClientProvider;
    this.channelIdProviderProvider = channelIdProviderProvider;
  }

  public static MembersInjector<TopicCancel> create(Provider<SessionContextDao> sessionContextDaoProvider, Provider<Provider<String>> sessionIdProviderProvider, Provider<AMBClient> ambClientProvider, Provider<Provider<String>> channelIdProviderProvider) {
    return new TopicCancel_MembersInjector(sessionContextDaoProvider, sessionIdProviderProvider, ambClientProvider, channelIdProviderProvider);
  }

  @Override
  public void injectMembers(TopicCancel instance) {
    // Each injectMembers call calls get() on every provider again, so a second TopicCancel may
    // receive different objects unless a provider returns the same one each time.
    injectSessionContextDao(instance, sessionContextDaoProvider.get());
    injectSessionIdProvider(instance, sessionIdProviderProvider.get());
    injectAmbClient(instance, ambClientProvider.get());
    injectChannelIdProvider(instance, channelIdProviderProvider.get());
  }

  public static void injectSessionContextDao(TopicCancel instance, SessionContextDao sessionContextDao) {
    instance.sessionContextDao = sessionContextDao;
  }

  public static void injectSessionIdProvider(TopicCancel instance, Provider<String> sessionIdProvider) {
    instance.sessionIdProvider = sessionIdProvider;
  }

  public static void injectAmbClient(TopicCancel instance, AMBClient ambClient) {
    instance.ambClient = ambClient;
  }

  public static void injectChannelIdProvider(TopicCancel instance, Provider<String> channelIdProvider) {
    instance.channelIdProvider = channelIdProvider;
  }
}
