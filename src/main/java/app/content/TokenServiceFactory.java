/*
 * Dagger factory that builds a new GlobalSearchRepository on each get() from the RestClient its
 * provider yields at that moment. newInstance does the same from a concrete client, and create()
 * only stores the provider.
 */
package app.content;

import app.data2.RestClient;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TokenServiceFactory implements Factory<GlobalSearchRepository> {
  private final Provider<RestClient> restClientBuilder;

  public TokenServiceFactory(Provider<RestClient> restClientBuilder) {
    this.restClientBuilder = restClientBuilder;
  }

  public static TokenServiceFactory create(Provider<RestClient> restClientBuilder) {
    return new TokenServiceFactory(restClientBuilder);
  }

  public static GlobalSearchRepository newInstance(RestClient restClientBuilder) {
    return new GlobalSearchRepository(restClientBuilder);
  }

  @Override
  public GlobalSearchRepository get() {
    return newInstance(restClientBuilder.get());
  }
}
