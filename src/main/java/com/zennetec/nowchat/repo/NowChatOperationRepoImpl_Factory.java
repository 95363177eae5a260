package com.zennetec.nowchat.repo;

import com.zennetec.nowchat.NowChat;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Each get() builds a new NowChatOperationRepoImpl from what the providers return.
 */
public final class NowChatOperationRepoImpl_Factory implements Factory<NowChatOperationRepoImpl> {
  private final Provider<NowChat> nowChatProvider;

  public NowChatOperationRepoImpl_Factory(Provider<NowChat> nowChatProvider) {
    this.nowChatProvider = nowChatProvider;
  }

  @Override
  public NowChatOperationRepoImpl get() {
    NowChatOperationRepoImpl instance = newInstance(nowChatProvider.get());
    return instance;
  }

  public static NowChatOperationRepoImpl_Factory create(Provider<NowChat> nowChatProvider) {
    return new NowChatOperationRepoImpl_Factory(nowChatProvider);
  }

  public static NowChatOperationRepoImpl newInstance(NowChat nowChat) {
    return new NowChatOperationRepoImpl(nowChat);
  }
}
