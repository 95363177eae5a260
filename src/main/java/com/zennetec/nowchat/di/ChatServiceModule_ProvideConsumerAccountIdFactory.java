/*
 * Supplies the consumer account id as a String by resolving the StartSessionInformation and
 * reading its consumerAccountId through ChatServiceModule. Each get() asks
 * startSessionInformationProvider again, so the id follows whatever session information is current
 * at that moment.
 */
package com.zennetec.nowchat.di;

import com.zennetec.nowchat.network.StartSessionInformation;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Provides String through ChatServiceModule.provideConsumerAccountId.
 */
public final class ChatServiceModule_ProvideConsumerAccountIdFactory implements Factory<String> {
  private final Provider<StartSessionInformation> startSessionInformationProvider;

  public ChatServiceModule_ProvideConsumerAccountIdFactory(Provider<StartSessionInformation> startSessionInformationProvider) {
    this.startSessionInformationProvider = startSessionInformationProvider;
  }

  @Override
  public String get() {
    return provideConsumerAccountId(startSessionInformationProvider.get());
  }

  public static ChatServiceModule_ProvideConsumerAccountIdFactory create(Provider<StartSessionInformation> startSessionInformationProvider) {
    return new ChatServiceModule_ProvideConsumerAccountIdFactory(startSessionInformationProvider);
  }

  public static String provideConsumerAccountId(StartSessionInformation startSessionInformation) {
    // Passes null through: when the provider returns no session information the id is null, and no
    // NullPointerException is thrown.
    return ChatServiceModule.provideConsumerAccountId(startSessionInformation);
  }
}
