package app.content;

import app.data2.ServiceNowManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Creates a new MentionRepository on each get() call and resolves the ServiceNowManager at that
 * moment.
 */
public final class AccountServiceFactory implements Factory<MentionRepository> {
  private final Provider<ServiceNowManager> restClient;

  public AccountServiceFactory(Provider<ServiceNowManager> restClient) {
    this.restClient = restClient;
  }

  public static AccountServiceFactory create(Provider<ServiceNowManager> restClient) {
    return new AccountServiceFactory(restClient);
  }

  public static MentionRepository newInstance(ServiceNowManager restClient) {
    return new MentionRepository(restClient);
  }

  @Override
  public MentionRepository get() {
    return newInstance(restClient.get());
  }
}
