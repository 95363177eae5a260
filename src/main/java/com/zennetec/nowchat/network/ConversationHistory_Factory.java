/*
 * Dagger factory for ConversationHistory. It keeps seven providers, and each get() resolves six of
 * them into objects: platform service, session context DAO, history transformer, chat repo,
 * NowChat and conversation repository. The consumer account id provider is passed through
 * unresolved, then newInstance builds a new ConversationHistory.
 */
package com.zennetec.nowchat.network;

import com.zennetec.nowchat.NowChat;
import com.zennetec.nowchat.repo.ChatRepo;
import com.zennetec.nowchat.repo.SessionContextDao;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Each get() builds a new ConversationHistory from what the providers return.
 */
public final class ConversationHistory_Factory implements Factory<ConversationHistory> {
  private final Provider<PlatformService> platformServiceProvider;

  /**
   * Stays a provider inside ConversationHistory, so the consumer account id is read when the
   * history needs it, not fixed at construction.
   */
  private final Provider<String> consumerAccountIdProviderProvider;

  private final Provider<SessionContextDao> sessionContextDaoProvider;

  /**
   * The history transformer is fetched per get(), so whether histories share one depends on the
   * binding's scope.
   */
  private final Provider<ConversationHistoryTransformer> historyTransformerProvider;

  private final Provider<ChatRepo> chatRepoProvider;

  /**
   * NowChat is resolved eagerly like the rest, so building a ConversationHistory requires the
   * NowChat binding to be available at that moment.
   */
  private final Provider<NowChat> nowChatProvider;

  private final Provider<ConversationRepository> conversationRepositoryProvider;

  public ConversationHistory_Factory(Provider<PlatformService> platformServiceProvider, Provider<String> consumerAccountIdProviderProvider, Provider<SessionContextDao> sessionContextDaoProvider, Provider<ConversationHistoryTransformer> historyTransformerProvider, Provider<ChatRepo> chatRepoProvider, Provider<NowChat> nowChatProvider, Provider<ConversationRepository> conversationRepositoryProvider) {
    this.platformServiceProvider = platformServiceProvider;
    this.consumerAccountIdProviderProvider = consumerAccountIdProviderProvider;
    this.sessionContextDaoProvider = sessionContextDaoProvider;
    this.historyTransformerProvider = historyTransformerProvider;
    this.chatRepoProvider = chatRepoProvider;
    this.nowChatProvider = nowChatProvider;
    this.conversationRepositoryProvider = conversationRepositoryProvider;
  }

  @Override
  public ConversationHistory get() {
    // Arguments go in constructor order. The second is the provider object itself, so its get() is
    // not called here.
    ConversationHistory instance = newInstance(platformServiceProvider.get(), consumerAccountIdProviderProvider, sessionContextDaoProvider.get(), historyTransformerProvider.get(), chatRepoProvider.get(), nowChatProvider.get(), conversationRepositoryProvider.get());
    return instance;
  }

  public static ConversationHistory_Factory create(Provider<PlatformService> platformServiceProvider, Provider<String> consumerAccountIdProviderProvider, Provider<SessionContextDao> sessionContextDaoProvider, Provider<ConversationHistoryTransformer> historyTransformerProvider, Provider<ChatRepo> chatRepoProvider, Provider<NowChat> nowChatProvider, Provider<ConversationRepository> conversationRepositoryProvider) {
    return new ConversationHistory_Factory(platformServiceProvider, consumerAccountIdProviderProvider, sessionContextDaoProvider, historyTransformerProvider, chatRepoProvider, nowChatProvider, conversationRepositoryProvider);
  }

  /**
   * Static, for callers that hold the six resolved values plus a Provider<String> for the account
   * id.
   */
  public static ConversationHistory newInstance(PlatformService platformService, Provider<String> consumerAccountIdProvider, SessionContextDao sessionContextDao, ConversationHistoryTransformer historyTransformer, ChatRepo chatRepo, NowChat nowChat, ConversationRepository conversationRepository) {
    return new ConversationHistory(platformService, consumerAccountIdProvider, sessionContextDao, historyTransformer, chatRepo, nowChat, conversationRepository);
  }
}
