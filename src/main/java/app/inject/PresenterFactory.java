/*
 * Dagger factory whose get resolves the theme colors first and the offline mode manager second,
 * then constructs an adapter from both. Every call therefore yields a distinct adapter instance.
 */
package app.inject;

import app.core2.OfflineModeManager;
import app.theme.ThemeColors2;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Provides SelectedItemWithDisplayValueAdapter built from the theme colors and the offline mode manager.
 */
public final class PresenterFactory implements Factory<SelectedItemWithDisplayValueAdapter> {
  private final Provider<ThemeColors2> clientProvider;

  private final Provider<OfflineModeManager> repositoryProvider;

  public PresenterFactory(Provider<ThemeColors2> clientProvider,
      Provider<OfflineModeManager> repositoryProvider) {
    this.clientProvider = clientProvider;
    this.repositoryProvider = repositoryProvider;
  }

  public static PresenterFactory create(Provider<ThemeColors2> clientProvider,
      Provider<OfflineModeManager> repositoryProvider) {
    return new PresenterFactory(clientProvider, repositoryProvider);
  }

  public static SelectedItemWithDisplayValueAdapter newInstance(ThemeColors2 client,
      OfflineModeManager repository) {
    return new SelectedItemWithDisplayValueAdapter(client, repository);
  }

  @Override
  public SelectedItemWithDisplayValueAdapter get() {
    // Both providers are queried on every call. Whether their values are shared depends on what
    // the providers themselves return.
    return newInstance(clientProvider.get(), repositoryProvider.get());
  }
}
