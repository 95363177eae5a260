/*
 * Supplies the socket factory for HTTP connections. It is the host app's own, taken from NowChat's
 * callback, or the JVM default when the callback returns null. NowChat is fetched on each get().
 * OkHttpClientProvider receives this binding wrapped in a Lazy, so get() first runs when a client
 * is built.
 */
package com.zennetec.nowchat.di;

import com.zennetec.nowchat.NowChat;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import javax.net.SocketFactory;

/**
 * Provides SocketFactory through NetModule_Companion.provideSocketFactory.
 */
public final class NetModule_Companion_ProvideSocketFactoryFactory implements Factory<SocketFactory> {
  private final Provider<NowChat> nowChatProvider;

  public NetModule_Companion_ProvideSocketFactoryFactory(Provider<NowChat> nowChatProvider) {
    this.nowChatProvider = nowChatProvider;
  }

  @Override
  public SocketFactory get() {
    return provideSocketFactory(nowChatProvider.get());
  }

  public static NetModule_Companion_ProvideSocketFactoryFactory create(Provider<NowChat> nowChatProvider) {
    return new NetModule_Companion_ProvideSocketFactoryFactory(nowChatProvider);
  }

  public static SocketFactory provideSocketFactory(NowChat nowChat) {
    return Preconditions.checkNotNullFromProvides(NetModule.Companion.provideSocketFactory(nowChat));
  }
}
