/*
 * Supplies MessageSyncService instances to Dagger. create stores seven providers; each get reads
 * all seven, in the order session information DAO, session context DAO, platform service, message
 * transformer, chat repo, NowChat and unread count poller, and passes the values to newInstance,
 * which calls the service constructor in that same order.
 */
package com.zennetec.nowchat.network;

import com.zennetec.nowchat.NowChat;
import com.zennetec.nowchat.UnreadMessageCountPoller;
import com.zennetec.nowchat.repo.ChatRepo;
import com.zennetec.nowchat.repo.SessionContextDao;
import com.zennetec.nowchat.repo.SessionInformationDao;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Each get() builds a new MessageSyncService from what the providers return.
 */
public final class MessageSyncService_Factory implements Factory<MessageSyncService> {
  /**
   * Gives the DAO for the stored session start information.
   */
  private final Provider<SessionInformationDao> sessionInformationDaoProvider;

  private final Provider<SessionContextDao> sessionContextDaoProvider;

  private final Provider<PlatformService> platformServiceProvider;

  /**
   * Gives the transformer that turns raw synced messages into conversation items.
   */
  private final Provider<MessageDataToConversationItemTransformer> messageDataToConversationItemTransformerProvider;

  private final Provider<ChatRepo> chatRepoProvider;

  private final Provider<NowChat> nowChatProvider;

  /**
   * Gives the poller of the unread message count.
   */
  private final Provider<UnreadMessageCountPoller> unreadMessageCountPollerProvider;

  /**
   * Only stores the providers; none is read until get, so building the factory builds none of the
   * service's dependencies.
   */
  public MessageSyncService_Factory(Provider<SessionInformationDao> sessionInformationDaoProvider, Provider<SessionContextDao> sessionContextDaoProvider, Provider<PlatformService> platformServiceProvider, Provider<MessageDataToConversationItemTransformer> messageDataToConversationItemTransformerProvider, Provider<ChatRepo> chatRepoProvider, Provider<NowChat> nowChatProvider, Provider<UnreadMessageCountPoller> unreadMessageCountPollerProvider) {
    this.sessionInformationDaoProvider = sessionInformationDaoProvider;
    this.sessionContextDaoProvider = sessionContextDaoProvider;
    this.platformServiceProvider = platformServiceProvider;
    this.messageDataToConversationItemTransformerProvider = messageDataToConversationItemTransformerProvider;
    this.chatRepoProvider = chatRepoProvider;
    this.nowChatProvider = nowChatProvider;
    this.unreadMessageCountPollerProvider = unreadMessageCountPollerProvider;
  }

  @Override
  public MessageSyncService get() {
    // Every call gives a new service and reads each provider again; whether dependencies are
    // shared between calls depends on what the providers return.
    MessageSyncService instance = newInstance(sessionInformationDaoProvider.get(), sessionContextDaoProvider.get(), platformServiceProvider.get(), messageDataToConversationItemTransformerProvider.get(), chatRepoProvider.get(), nowChatProvider.get(), unreadMessageCountPollerProvider.get());
    return instance;
  }

  /**
   * Same as the constructor, offered as a static method for callers that wire factories together.
   */
  public static MessageSyncService_Factory create(Provider<SessionInformationDao> sessionInformationDaoProvider, Provider<SessionContextDao> sessionContextDaoProvider, Provider<PlatformService> platformServiceProvider, Provider<MessageDataToConversationItemTransformer> messageDataToConversationItemTransformerProvider, Provider<ChatRepo> chatRepoProvider, Provider<NowChat> nowChatProvider, Provider<UnreadMessageCountPoller> unreadMessageCountPollerProvider) {
    return new MessageSyncService_Factory(sessionInformationDaoProvider, sessionContextDaoProvider, platformServiceProvider, messageDataToConversationItemTransformerProvider, chatRepoProvider, nowChatProvider, unreadMessageCountPollerProvider);
  }

  /**
   * Builds the service from values already at hand, without providers.
   */
  public static MessageSyncService newInstance(SessionInformationDao sessionInformationDao, SessionContextDao sessionContextDao, PlatformService platformService, MessageDataToConversationItemTransformer messageDataToConversationItemTransformer, ChatRepo chatRepo, NowChat nowChat, UnreadMessageCountPoller unreadMessageCountPoller) {
    return new MessageSyncService(sessionInformationDao, sessionContextDao, platformService, messageDataToConversationItemTransformer, chatRepo, nowChat, unreadMessageCountPoller);
  }
}
