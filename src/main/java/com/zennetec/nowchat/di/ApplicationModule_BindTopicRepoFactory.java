/*
 * Supplies TopicRepo for Dagger: get pulls a TopicRepoImpl from the injected provider and routes
 * it through ApplicationModule.bindTopicRepo, which returns the same object typed as the
 * interface.
 */
package com.zennetec.nowchat.di;

import com.zennetec.nowchat.repo.TopicRepo;
import com.zennetec.nowchat.repo.TopicRepoImpl;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Provides TopicRepo through ApplicationModule.bindTopicRepo.
 */
public final class ApplicationModule_BindTopicRepoFactory implements Factory<TopicRepo> {
  private final Provider<TopicRepoImpl> topicRepoImplProvider;

  public ApplicationModule_BindTopicRepoFactory(Provider<TopicRepoImpl> topicRepoImplProvider) {
    this.topicRepoImplProvider = topicRepoImplProvider;
  }

  @Override
  public TopicRepo get() {
    return bindTopicRepo(topicRepoImplProvider.get());
  }

  /**
   * Only stores the provider; no TopicRepoImpl is resolved until get is called.
   */
  public static ApplicationModule_BindTopicRepoFactory create(Provider<TopicRepoImpl> topicRepoImplProvider) {
    return new ApplicationModule_BindTopicRepoFactory(topicRepoImplProvider);
  }

  public static TopicRepo bindTopicRepo(TopicRepoImpl topicRepoImpl) {
    // A null result from bindTopicRepo would throw NullPointerException here rather than reach
    // injected fields.
    return Preconditions.checkNotNullFromProvides(ApplicationModule.bindTopicRepo(topicRepoImpl));
  }
}
