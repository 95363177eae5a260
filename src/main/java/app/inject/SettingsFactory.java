package app.inject;

import app.theme.ThemeColors2;

/**
 * Provides SingleSelectReferenceListAdapter. Each get makes a new instance from the theme colors
 * provider's current value.
 */
public final class SettingsFactory implements mn.e<SingleSelectReferenceListAdapter> {
  private final yo.a<ThemeColors2> clientProvider;

  public SettingsFactory(yo.a<ThemeColors2> clientProvider) {
    this.clientProvider = clientProvider;
  }

  public static SettingsFactory create(yo.a<ThemeColors2> clientProvider) {
    return new SettingsFactory(clientProvider);
  }

  public static SingleSelectReferenceListAdapter newInstance(ThemeColors2 client) {
    return new SingleSelectReferenceListAdapter(client);
  }

  @Override
  public SingleSelectReferenceListAdapter get() {
    return newInstance(clientProvider.get());
  }
}
