/*
 * Supplies MessageIdentifier instances to Dagger from one provider of message templates keyed by
 * message type, read on each get and passed to newInstance.
 */
package com.zennetec.nowchat.network;

import dagger.internal.Factory;
import java.util.Map;
import javax.inject.Provider;

/**
 * Each get() builds a new MessageIdentifier from what the providers return.
 */
public final class MessageIdentifier_Factory implements Factory<MessageIdentifier> {
  /**
   * Each template maps field names to values; the identifier matches a message against the
   * template's string values.
   */
  private final Provider<Map<MessageType, Map<String, Object>>> messageTemplatesProvider;

  public MessageIdentifier_Factory(Provider<Map<MessageType, Map<String, Object>>> messageTemplatesProvider) {
    this.messageTemplatesProvider = messageTemplatesProvider;
  }

  @Override
  public MessageIdentifier get() {
    MessageIdentifier instance = newInstance(messageTemplatesProvider.get());
    return instance;
  }

  public static MessageIdentifier_Factory create(Provider<Map<MessageType, Map<String, Object>>> messageTemplatesProvider) {
    return new MessageIdentifier_Factory(messageTemplatesProvider);
  }

  public static MessageIdentifier newInstance(Map<MessageType, Map<String, Object>> messageTemplates) {
    return new MessageIdentifier(messageTemplates);
  }
}
