package app.inject;

import app.core2.OfflineModeManager;
import app.theme.ThemeColors2;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Provides ReferenceListAdapter2 built from the theme colors and the offline mode manager.
 */
public final class PresenterFactory implements Factory<ReferenceListAdapter2> {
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

  public static ReferenceListAdapter2 newInstance(ThemeColors2 client,
      OfflineModeManager repository) {
    return new ReferenceListAdapter2(client, repository);
  }

  @Override
  public ReferenceListAdapter2 get() {
    return newInstance(clientProvider.get(), repositoryProvider.get());
  }
}
