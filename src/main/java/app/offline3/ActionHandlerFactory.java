/*
 * Dagger factory that builds a new TemplateUpdaterSelector on each get call. create wraps the
 * three providers in a new factory, and newInstance calls the selector's constructor directly with
 * the same three arguments that get passes.
 */
package app.offline3;

import app.rest.tracking.ApiVersion;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ActionHandlerFactory implements Factory<TemplateUpdaterSelector> {

  private final Provider<ApiVersion> clientProvider;

  private final Provider<OfflineScriptExecutor> settingsProvider;

  private final Provider<WriteBackActionRunner> storeProvider;

  public ActionHandlerFactory(
      Provider<ApiVersion> clientProvider,
      Provider<OfflineScriptExecutor> settingsProvider,
      Provider<WriteBackActionRunner> storeProvider) {
    this.clientProvider = clientProvider;
    this.settingsProvider = settingsProvider;
    this.storeProvider = storeProvider;
  }

  /**
   * Only the OfflineScriptExecutor is resolved here. The ApiVersion and
   * WriteBackActionRunner providers are passed on unresolved, so TemplateUpdaterSelector receives
   * the providers themselves.
   */
  @Override
  public TemplateUpdaterSelector get() {
    return newInstance(clientProvider, settingsProvider.get(), storeProvider);
  }

  /**
   * Returns a new factory on each call; no provider is resolved until get runs.
   */
  public static ActionHandlerFactory create(
      Provider<ApiVersion> clientProvider,
      Provider<OfflineScriptExecutor> settingsProvider,
      Provider<WriteBackActionRunner> storeProvider) {
    return new ActionHandlerFactory(clientProvider, settingsProvider, storeProvider);
  }

  /**
   * Takes an already resolved OfflineScriptExecutor, so a caller can build a selector without
   * going through the factory or a provider for it.
   */
  public static TemplateUpdaterSelector newInstance(
      Provider<ApiVersion> clientProvider,
      OfflineScriptExecutor settings,
      Provider<WriteBackActionRunner> storeProvider) {
    return new TemplateUpdaterSelector(clientProvider, settings, storeProvider);
  }
}
