/*
 * Assigns NowChat's injected fields from eight providers. injectMembers calls each provider's
 * get() once and hands the result to the matching static inject method, which writes it straight
 * into the field; those methods can also be called one at a time. NowChat declares these fields
 * lateinit, so reading one before it is assigned throws UninitializedPropertyAccessException.
 */
package com.zennetec.nowchat;

import com.squareup.moshi.Moshi;
import com.zennetec.nowchat.helpers.NetworkChangeHandler;
import com.zennetec.nowchat.network.AuthManager;
import com.zennetec.nowchat.network.ChatService;
import com.zennetec.nowchat.network.MessageSyncMonitor;
import com.zennetec.nowchat.repo.ChatDatabase;
import dagger.Lazy;
import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import javax.inject.Provider;

/**
 * Sets the injected fields of NowChat. They must be set before the object is used, because its
 * constructor leaves them unset.
 */
public final class NowChat_MembersInjector implements MembersInjector<NowChat> {
  /**
   * This provider yields DispatchingAndroidInjector<Object>, which is how Java sees the Kotlin
   * field's DispatchingAndroidInjector<Any>.
   */
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  /**
   * Three providers return a Lazy rather than the object itself, so ChatService, AuthManager and
   * NetworkChangeHandler are not built until NowChat first calls get() on the Lazy, as its
   * startSessionRequest getter and logout do.
   */
  private final Provider<Lazy<ChatService>> chatServiceProvider;

  private final Provider<Lazy<AuthManager>> authManagerProvider;

  private final Provider<Lazy<NetworkChangeHandler>> networkChangeHandlerProvider;

  private final Provider<ChatDatabase> chatDatabaseProvider;

  private final Provider<Moshi> moshiProvider;

  private final Provider<MessageSyncMonitor> messageSyncMonitorProvider;

  private final Provider<UnreadMessageCountPoller> unreadMessageCountPollerProvider;

  /**
   * Only keeps the providers: nothing is fetched until injectMembers runs, so the injector can
   * exist before the objects it hands out.
   */
  public NowChat_MembersInjector(Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider, Provider<Lazy<ChatService>> chatServiceProvider, Provider<Lazy<AuthManager>> authManagerProvider, Provider<Lazy<NetworkChangeHandler>> networkChangeHandlerProvider, Provider<ChatDatabase> chatDatabaseProvider, Provider<Moshi> moshiProvider, Provider<MessageSyncMonitor> messageSyncMonitorProvider, Provider<UnreadMessageCountPoller> unreadMessageCountPollerProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.chatServiceProvider = chatServiceProvider;
    this.authManagerProvider = authManagerProvider;
    this.networkChangeHandlerProvider = networkChangeHandlerProvider;
    this.chatDatabaseProvider = chatDatabaseProvider;
    this.moshiProvider = moshiProvider;
    this.messageSyncMonitorProvider = messageSyncMonitorProvider;
    this.unreadMessageCountPollerProvider = unreadMessageCountPollerProvider;
  }

  public static MembersInjector<NowChat> create(Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider, Provider<Lazy<ChatService>> chatServiceProvider, Provider<Lazy<AuthManager>> authManagerProvider, Provider<Lazy<NetworkChangeHandler>> networkChangeHandlerProvider, Provider<ChatDatabase> chatDatabaseProvider, Provider<Moshi> moshiProvider, Provider<MessageSyncMonitor> messageSyncMonitorProvider, Provider<UnreadMessageCountPoller> unreadMessageCountPollerProvider) {
    return new NowChat_MembersInjector(androidInjectorProvider, chatServiceProvider, authManagerProvider, networkChangeHandlerProvider, chatDatabaseProvider, moshiProvider, messageSyncMonitorProvider, unreadMessageCountPollerProvider);
  }

  /**
   * Each call asks every provider again, so injecting the same NowChat twice may replace its
   * fields with new instances, depending on how each provider is scoped.
   */
  @Override
  public void injectMembers(NowChat instance) {
    // No assignment reads another field, so the order of these calls carries no dependency.
    injectAndroidInjector(instance, androidInjectorProvider.get());
    injectChatService(instance, chatServiceProvider.get());
    injectAuthManager(instance, authManagerProvider.get());
    injectNetworkChangeHandler(instance, networkChangeHandlerProvider.get());
    injectChatDatabase(instance, chatDatabaseProvider.get());
    injectMoshi(instance, moshiProvider.get());
    injectMessageSyncMonitor(instance, messageSyncMonitorProvider.get());
    injectUnreadMessageCountPoller(instance, unreadMessageCountPollerProvider.get());
  }

  /**
   * Writes the field without a check; a null passed in from Java is stored, and the next read of
   * the lateinit field from Kotlin then throws as if it were never set.
   */
  public static void injectAndroidInjector(NowChat instance, DispatchingAndroidInjector<Object> androidInjector) {
    instance.androidInjector = androidInjector;
  }

  public static void injectChatService(NowChat instance, Lazy<ChatService> chatService) {
    instance.chatService = chatService;
  }

  public static void injectAuthManager(NowChat instance, Lazy<AuthManager> authManager) {
    instance.authManager = authManager;
  }

  public static void injectNetworkChangeHandler(NowChat instance, Lazy<NetworkChangeHandler> networkChangeHandler) {
    instance.networkChangeHandler = networkChangeHandler;
  }

  public static void injectChatDatabase(NowChat instance, ChatDatabase chatDatabase) {
    instance.chatDatabase = chatDatabase;
  }

  public static void injectMoshi(NowChat instance, Moshi moshi) {
    instance.moshi = moshi;
  }

  public static void injectMessageSyncMonitor(NowChat instance, MessageSyncMonitor messageSyncMonitor) {
    instance.messageSyncMonitor = messageSyncMonitor;
  }

  public static void injectUnreadMessageCountPoller(NowChat instance, UnreadMessageCountPoller unreadMessageCountPoller) {
    instance.unreadMessageCountPoller = unreadMessageCountPoller;
  }
}
