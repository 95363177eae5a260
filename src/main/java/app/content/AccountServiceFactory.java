package app.content;

import app.data2.ServiceNowManager;

import mn.e;

import yo.a;

/**
 * Creates a new MentionRepository on each get() call and resolves the ServiceNowManager at that
 * moment.
 */
public final class AccountServiceFactory implements e<MentionRepository> {
  private final a<ServiceNowManager> restClient;

  public AccountServiceFactory(a<ServiceNowManager> restClient) {
    this.restClient = restClient;
  }

  public static AccountServiceFactory create(a<ServiceNowManager> restClient) {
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
