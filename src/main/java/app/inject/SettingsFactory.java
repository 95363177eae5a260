/*
 * Dagger factory for SingleSelectReferenceListAdapter. get pulls theme colors from the provider on
 * every call and returns a newly built adapter, leaving any scoping to the caller.
 */
package app.inject;

import app.theme.ThemeColors2;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class SettingsFactory implements Factory<SingleSelectReferenceListAdapter> {
  private final Provider<ThemeColors2> clientProvider;

  public SettingsFactory(Provider<ThemeColors2> clientProvider) {
    this.clientProvider = clientProvider;
  }

  public static SettingsFactory create(Provider<ThemeColors2> clientProvider) {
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
