package com.zennetec.nowchat.repo;

import com.zennetec.nowchat.NowChat;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Each get() builds a new FileOperationRepoImpl from what the providers return.
 */
public final class FileOperationRepoImpl_Factory implements Factory<FileOperationRepoImpl> {
  private final Provider<NowChat> nowChatProvider;

  public FileOperationRepoImpl_Factory(Provider<NowChat> nowChatProvider) {
    this.nowChatProvider = nowChatProvider;
  }

  @Override
  public FileOperationRepoImpl get() {
    FileOperationRepoImpl instance = newInstance(nowChatProvider.get());
    return instance;
  }

  public static FileOperationRepoImpl_Factory create(Provider<NowChat> nowChatProvider) {
    return new FileOperationRepoImpl_Factory(nowChatProvider);
  }

  public static FileOperationRepoImpl newInstance(NowChat nowChat) {
    return new FileOperationRepoImpl(nowChat);
  }
}
