package app.inject;

import app.core2.OfflineModeManager;
import app.theme.ThemeColors2;

/**
 * Provides ReferenceListAdapter2 built from the theme colors and the offline mode manager.
 */
public final class PresenterFactory implements mn.e<ReferenceListAdapter2> {
  private final yo.a<ThemeColors2> clientProvider;

  private final yo.a<OfflineModeManager> repositoryProvider;

  public PresenterFactory(yo.a<ThemeColors2> clientProvider,
      yo.a<OfflineModeManager> repositoryProvider) {
    this.clientProvider = clientProvider;
    this.repositoryProvider = repositoryProvider;
  }

  public static PresenterFactory create(yo.a<ThemeColors2> clientProvider,
      yo.a<OfflineModeManager> repositoryProvider) {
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
