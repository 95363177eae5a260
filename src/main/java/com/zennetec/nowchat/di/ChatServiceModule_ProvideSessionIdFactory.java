/*
 * Supplies the session id as a String taken from the resolved StartSessionInformation through
 * ChatServiceModule.provideSessionId. Each get() asks startSessionInformationProvider again and
 * reads the id from what it returns.
 */
package com.zennetec.nowchat.di;

import com.zennetec.nowchat.network.StartSessionInformation;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Provides String through ChatServiceModule.provideSessionId.
 */
public final class ChatServiceModule_ProvideSessionIdFactory implements Factory<String> {
  private final Provider<StartSessionInformation> startSessionInformationProvider;

  public ChatServiceModule_ProvideSessionIdFactory(Provider<StartSessionInformation> startSessionInformationProvider) {
    this.startSessionInformationProvider = startSessionInformationProvider;
  }

  @Override
  public String get() {
    return provideSessionId(startSessionInformationProvider.get());
  }

  public static ChatServiceModule_ProvideSessionIdFactory create(Provider<StartSessionInformation> startSessionInformationProvider) {
    return new ChatServiceModule_ProvideSessionIdFactory(startSessionInformationProvider);
  }

  public static String provideSessionId(StartSessionInformation startSessionInformation) {
    // No null check here: with no session information the result is null, and that null is what
    // gets injected.
    return ChatServiceModule.provideSessionId(startSessionInformation);
  }
}
