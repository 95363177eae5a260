package app.content;

import app.data2.RestClient;

import mn.e;

import yo.a;

/**
 * Creates a new GlobalSearchRepository on each get() call. The RestClient is resolved at that
 * moment, not when the factory is created.
 */
public final class TokenServiceFactory implements e<GlobalSearchRepository> {
  private final a<RestClient> restClientBuilder;

  public TokenServiceFactory(a<RestClient> restClientBuilder) {
    this.restClientBuilder = restClientBuilder;
  }

  public static TokenServiceFactory create(a<RestClient> restClientBuilder) {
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
