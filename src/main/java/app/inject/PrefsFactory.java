/*
 * Dagger factory for MultiSelectReferenceListAdapter. Each get asks the provider for theme colors
 * and constructs a fresh adapter from them, with no caching at this level.
 */
package app.inject;

import app.theme.ThemeColors2;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class PrefsFactory implements Factory<MultiSelectReferenceListAdapter> {
  private final Provider<ThemeColors2> clientProvider;

  public PrefsFactory(Provider<ThemeColors2> clientProvider) {
    this.clientProvider = clientProvider;
  }

  public static PrefsFactory create(Provider<ThemeColors2> clientProvider) {
    return new PrefsFactory(clientProvider);
  }

  public static MultiSelectReferenceListAdapter newInstance(ThemeColors2 client) {
    return new MultiSelectReferenceListAdapter(client);
  }

  @Override
  public MultiSelectReferenceListAdapter get() {
    return newInstance(clientProvider.get());
  }
}
