/*
 * Dagger factory that yields a ChatRepo by taking a ChatRepoImpl from its provider and passing it
 * through ApplicationModule.bindChatRepo. get asks the provider on each call, so instances are
 * shared only if the provider caches them.
 */
package com.zennetec.nowchat.di;

import com.zennetec.nowchat.repo.ChatRepo;
import com.zennetec.nowchat.repo.ChatRepoImpl;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Provides ChatRepo through ApplicationModule.bindChatRepo.
 */
public final class ApplicationModule_BindChatRepoFactory implements Factory<ChatRepo> {
  private final Provider<ChatRepoImpl> chatRepoImplProvider;

  public ApplicationModule_BindChatRepoFactory(Provider<ChatRepoImpl> chatRepoImplProvider) {
    this.chatRepoImplProvider = chatRepoImplProvider;
  }

  @Override
  public ChatRepo get() {
    return bindChatRepo(chatRepoImplProvider.get());
  }

  public static ApplicationModule_BindChatRepoFactory create(Provider<ChatRepoImpl> chatRepoImplProvider) {
    return new ApplicationModule_BindChatRepoFactory(chatRepoImplProvider);
  }

  public static ChatRepo bindChatRepo(ChatRepoImpl chatRepoImpl) {
    // checkNotNullFromProvides throws if the provider method returns null, since the binding is
    // not nullable.
    return Preconditions.checkNotNullFromProvides(ApplicationModule.bindChatRepo(chatRepoImpl));
  }
}
