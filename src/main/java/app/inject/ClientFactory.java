package app.inject;

import app.theme.ThemeColors2;

/**
 * Provides ReferenceListAdapter. Every get builds a new instance around the current theme colors.
 */
public final class ClientFactory implements mn.e<ReferenceListAdapter> {
  private final yo.a<ThemeColors2> clientProvider;

  public ClientFactory(yo.a<ThemeColors2> clientProvider) {
    this.clientProvider = clientProvider;
  }

  public static ClientFactory create(yo.a<ThemeColors2> clientProvider) {
    return new ClientFactory(clientProvider);
  }

  public static ReferenceListAdapter newInstance(ThemeColors2 client) {
    return new ReferenceListAdapter(client);
  }

  @Override
  public ReferenceListAdapter get() {
    return newInstance(clientProvider.get());
  }
}
