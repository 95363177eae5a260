/*
 * Builds a ViewModelDelayQueue from three providers, fetching a repo, a transformer and a dao on
 * every get(). create and the constructor only store the providers; newInstance takes the values
 * directly.
 */
package com.zennetec.nowchat.ui;

import com.zennetec.nowchat.repo.ChatRepo;
import com.zennetec.nowchat.repo.SessionContextDao;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Each get() builds a new ViewModelDelayQueue from what the providers return.
 */
public final class ViewModelDelayQueue_Factory implements Factory<ViewModelDelayQueue> {
  private final Provider<ChatRepo> chatRepoProvider;

  private final Provider<ViewModelTransformer> viewModelTransformerProvider;

  private final Provider<SessionContextDao> sessionContextDaoProvider;

  /**
   * Only stores the providers; nothing is fetched until get().
   */
  public ViewModelDelayQueue_Factory(Provider<ChatRepo> chatRepoProvider, Provider<ViewModelTransformer> viewModelTransformerProvider, Provider<SessionContextDao> sessionContextDaoProvider) {
    this.chatRepoProvider = chatRepoProvider;
    this.viewModelTransformerProvider = viewModelTransformerProvider;
    this.sessionContextDaoProvider = sessionContextDaoProvider;
  }

  @Override
  public ViewModelDelayQueue get() {
    // Values are fetched in argument order on each call, so two queues share a repo or dao only if
    // the providers return the same object.
    ViewModelDelayQueue instance = newInstance(chatRepoProvider.get(), viewModelTransformerProvider.get(), sessionContextDaoProvider.get());
    return instance;
  }

  public static ViewModelDelayQueue_Factory create(Provider<ChatRepo> chatRepoProvider, Provider<ViewModelTransformer> viewModelTransformerProvider, Provider<SessionContextDao> sessionContextDaoProvider) {
    return new ViewModelDelayQueue_Factory(chatRepoProvider, viewModelTransformerProvider, sessionContextDaoProvider);
  }

  /**
   * Passes the three values to the queue's constructor unchanged, in the same order.
   */
  public static ViewModelDelayQueue newInstance(ChatRepo chatRepo, ViewModelTransformer viewModelTransformer, SessionContextDao sessionContextDao) {
    return new ViewModelDelayQueue(chatRepo, viewModelTransformer, sessionContextDao);
  }
}
