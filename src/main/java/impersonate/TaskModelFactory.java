/*
 * Creates a new UsersRepository on each get and passes it the RestClient provider itself, not a
 * RestClient, so the repository resolves a client when it needs one and any failure to build it
 * surfaces there rather than in this factory.
 */
package impersonate;

import app.data2.RestClient;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TaskModelFactory implements Factory<UsersRepository> {
  private final Provider<RestClient> restClientProvider;

  public TaskModelFactory(Provider<RestClient> restClientProvider) {
    this.restClientProvider = restClientProvider;
  }

  public static TaskModelFactory create(Provider<RestClient> restClientProvider) {
    return new TaskModelFactory(restClientProvider);
  }

  public static UsersRepository newInstance(Provider<RestClient> restClientProvider) {
    return new UsersRepository(restClientProvider);
  }

  @Override
  public UsersRepository get() {
    return newInstance(restClientProvider);
  }
}
