/*
 * Supplies the channel id taken from the current StartSessionInformation. The call is not wrapped
 * in checkNotNullFromProvides. When there is no session information, or it holds no channel id,
 * get() therefore returns null instead of throwing.
 */
package com.zennetec.nowchat.di;

import com.zennetec.nowchat.network.StartSessionInformation;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Provides String through NetModule_Companion.provideChannelId.
 */
public final class NetModule_Companion_ProvideChannelIdFactory implements Factory<String> {
  private final Provider<StartSessionInformation> startSessionInformationProvider;

  public NetModule_Companion_ProvideChannelIdFactory(Provider<StartSessionInformation> startSessionInformationProvider) {
    this.startSessionInformationProvider = startSessionInformationProvider;
  }

  @Override
  public String get() {
    return provideChannelId(startSessionInformationProvider.get());
  }

  public static NetModule_Companion_ProvideChannelIdFactory create(Provider<StartSessionInformation> startSessionInformationProvider) {
    return new NetModule_Companion_ProvideChannelIdFactory(startSessionInformationProvider);
  }

  public static String provideChannelId(StartSessionInformation startSessionInformation) {
    return NetModule.Companion.provideChannelId(startSessionInformation);
  }
}
