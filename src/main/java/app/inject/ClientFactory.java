/*
 * Dagger factory for ReferenceListAdapter. Each get reads the theme colors from the provider and
 * builds a new adapter, so nothing is cached at this level.
 */
package app.inject;

import app.theme.ThemeColors2;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ClientFactory implements Factory<ReferenceListAdapter> {
  private final Provider<ThemeColors2> clientProvider;

  public ClientFactory(Provider<ThemeColors2> clientProvider) {
    this.clientProvider = clientProvider;
  }

  public static ClientFactory create(Provider<ThemeColors2> clientProvider) {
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
