/*
 * Supplies the list of connection specs the host app wants, read from NowChat's callback. The
 * NowChat provider itself is passed on, not an instance, so NowChat is fetched only inside
 * NetModule.provideConnectionSpec. A null list from the callback arrives here as an empty list and
 * passes the null check.
 */
package com.zennetec.nowchat.di;

import com.zennetec.nowchat.NowChat;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import java.util.List;
import javax.inject.Provider;
import okhttp3.ConnectionSpec;

/**
 * Provides List<ConnectionSpec> through NetModule_Companion.provideConnectionSpec.
 */
public final class NetModule_Companion_ProvideConnectionSpecFactory implements Factory<List<ConnectionSpec>> {
  private final Provider<NowChat> nowChatProvider;

  public NetModule_Companion_ProvideConnectionSpecFactory(Provider<NowChat> nowChatProvider) {
    this.nowChatProvider = nowChatProvider;
  }

  @Override
  public List<ConnectionSpec> get() {
    return provideConnectionSpec(nowChatProvider);
  }

  public static NetModule_Companion_ProvideConnectionSpecFactory create(Provider<NowChat> nowChatProvider) {
    return new NetModule_Companion_ProvideConnectionSpecFactory(nowChatProvider);
  }

  public static List<ConnectionSpec> provideConnectionSpec(Provider<NowChat> nowChat) {
    return Preconditions.checkNotNullFromProvides(NetModule.Companion.provideConnectionSpec(nowChat));
  }
}
