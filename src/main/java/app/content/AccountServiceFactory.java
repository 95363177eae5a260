package app.content;

import app.data2.SdkManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Creates a new MentionRepository on each get() call and resolves the SdkManager at that
 * moment.
 */
public final class AccountServiceFactory implements Factory<MentionRepository> {
  private final Provider<SdkManager> restClient;

  public AccountServiceFactory(Provider<SdkManager> restClient) {
    this.restClient = restClient;
  }

  public static AccountServiceFactory create(Provider<SdkManager> restClient) {
    return new AccountServiceFactory(restClient);
  }

  public static MentionRepository newInstance(SdkManager restClient) {
    return new MentionRepository(restClient);
  }

  @Override
  public MentionRepository get() {
    return newInstance(restClient.get());
  }
}
