/*
 * Dagger factory for ConversationHistoryTransformer. Each get() resolves a MessageIdentifier and a
 * MessageDataToConversationItemTransformer and passes both to newInstance, which builds a new
 * transformer from them.
 */
package com.zennetec.nowchat.network;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Each get() builds a new ConversationHistoryTransformer from what the providers return.
 */
public final class ConversationHistoryTransformer_Factory implements Factory<ConversationHistoryTransformer> {
  private final Provider<MessageIdentifier> messageIdentifierProvider;

  /**
   * Supplies the converter whose convertMessages does the per-conversation work in
   * transformHistory. Items from conversations other than the current one are marked as history.
   */
  private final Provider<MessageDataToConversationItemTransformer> messageDataToConversationItemTransformerProvider;

  public ConversationHistoryTransformer_Factory(Provider<MessageIdentifier> messageIdentifierProvider, Provider<MessageDataToConversationItemTransformer> messageDataToConversationItemTransformerProvider) {
    this.messageIdentifierProvider = messageIdentifierProvider;
    this.messageDataToConversationItemTransformerProvider = messageDataToConversationItemTransformerProvider;
  }

  @Override
  public ConversationHistoryTransformer get() {
    // Both dependencies are fetched at each call, message identifier first, so two transformers
    // share them only if those bindings are scoped.
    ConversationHistoryTransformer instance = newInstance(messageIdentifierProvider.get(), messageDataToConversationItemTransformerProvider.get());
    return instance;
  }

  public static ConversationHistoryTransformer_Factory create(Provider<MessageIdentifier> messageIdentifierProvider, Provider<MessageDataToConversationItemTransformer> messageDataToConversationItemTransformerProvider) {
    return new ConversationHistoryTransformer_Factory(messageIdentifierProvider, messageDataToConversationItemTransformerProvider);
  }

  public static ConversationHistoryTransformer newInstance(MessageIdentifier messageIdentifier, MessageDataToConversationItemTransformer messageDataToConversationItemTransformer) {
    return new ConversationHistoryTransformer(messageIdentifier, messageDataToConversationItemTransformer);
  }
}
