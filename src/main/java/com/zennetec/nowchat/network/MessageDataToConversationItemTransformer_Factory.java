/*
 * Supplies MessageDataToConversationItemTransformer instances to Dagger. create stores five
 * providers; get asks each for one value, in the order message identifier, Moshi, date formatting
 * helper, session DAO and agent state repository, and passes them to newInstance, whose parameter
 * order follows the transformer's constructor.
 */
package com.zennetec.nowchat.network;

import com.squareup.moshi.Moshi;
import com.zennetec.nowchat.chatAgentState.ChatAgentStateRepository;
import com.zennetec.nowchat.helpers.DateFormatUtils;
import com.zennetec.nowchat.repo.SessionContextDao;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Each get() builds a new MessageDataToConversationItemTransformer from what the providers return.
 */
public final class MessageDataToConversationItemTransformer_Factory implements Factory<MessageDataToConversationItemTransformer> {
  /**
   * Gives the identifier the transformer uses to classify each message and decide whether it is
   * shown as an item.
   */
  private final Provider<MessageIdentifier> messageIdentifierProvider;

  private final Provider<Moshi> moshiProvider;

  /**
   * Gives the helper that turns a message's sendTime string into a time value; a string it cannot
   * parse is kept as it was.
   */
  private final Provider<DateFormatUtils> dateFormatUtilsProvider;

  private final Provider<SessionContextDao> sessionContextDaoProvider;

  /**
   * Gives the repository that receives the live agent state taken from the last live agent item of
   * each conversion.
   */
  private final Provider<ChatAgentStateRepository> chatAgentStateRepositoryProvider;

  public MessageDataToConversationItemTransformer_Factory(Provider<MessageIdentifier> messageIdentifierProvider, Provider<Moshi> moshiProvider, Provider<DateFormatUtils> dateFormatUtilsProvider, Provider<SessionContextDao> sessionContextDaoProvider, Provider<ChatAgentStateRepository> chatAgentStateRepositoryProvider) {
    this.messageIdentifierProvider = messageIdentifierProvider;
    this.moshiProvider = moshiProvider;
    this.dateFormatUtilsProvider = dateFormatUtilsProvider;
    this.sessionContextDaoProvider = sessionContextDaoProvider;
    this.chatAgentStateRepositoryProvider = chatAgentStateRepositoryProvider;
  }

  @Override
  public MessageDataToConversationItemTransformer get() {
    // A new transformer is built on every call, from fresh provider values.
    MessageDataToConversationItemTransformer instance = newInstance(messageIdentifierProvider.get(), moshiProvider.get(), dateFormatUtilsProvider.get(), sessionContextDaoProvider.get(), chatAgentStateRepositoryProvider.get());
    return instance;
  }

  public static MessageDataToConversationItemTransformer_Factory create(Provider<MessageIdentifier> messageIdentifierProvider, Provider<Moshi> moshiProvider, Provider<DateFormatUtils> dateFormatUtilsProvider, Provider<SessionContextDao> sessionContextDaoProvider, Provider<ChatAgentStateRepository> chatAgentStateRepositoryProvider) {
    return new MessageDataToConversationItemTransformer_Factory(messageIdentifierProvider, moshiProvider, dateFormatUtilsProvider, sessionContextDaoProvider, chatAgentStateRepositoryProvider);
  }

  /**
   * Static construction from plain values, without providers.
   */
  public static MessageDataToConversationItemTransformer newInstance(MessageIdentifier messageIdentifier, Moshi moshi, DateFormatUtils dateFormatUtils, SessionContextDao sessionContextDao, ChatAgentStateRepository chatAgentStateRepository) {
    return new MessageDataToConversationItemTransformer(messageIdentifier, moshi, dateFormatUtils, sessionContextDao, chatAgentStateRepository);
  }
}
