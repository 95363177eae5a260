package app.inject;

import app.theme.ThemeColors2;

/**
 * Provides MultiSelectReferenceListAdapter. Every get builds a new instance from the current theme
 * colors.
 */
public final class PrefsFactory implements mn.e<MultiSelectReferenceListAdapter> {
  private final yo.a<ThemeColors2> clientProvider;

  public PrefsFactory(yo.a<ThemeColors2> clientProvider) {
    this.clientProvider = clientProvider;
  }

  public static PrefsFactory create(yo.a<ThemeColors2> clientProvider) {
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
