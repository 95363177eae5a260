/*
 * Provides the ParameterReferenceService chosen by AppModule2.selectEnvironmentProvider. Each get
 * resolves all three providers first, so both the online repository and the offline list factory
 * are obtained although only one is returned. The OfflineModeManager's offline flag then picks
 * between them. The choice is fixed in the returned object, and a later change of offline state
 * takes effect only on the next get. The result is not null-checked.
 */
package app.di6;

import app.core2.OfflineModeManager;
import app.data2.ParameterReferenceRepository;
import app.data2.ParameterReferenceService;
import app.offline3.OfflineReferenceListFactory;
import javax.inject.Provider;
import dagger.internal.Factory;

public final class EnvironmentSelectorFactory implements Factory<ParameterReferenceService> {
  private final AppModule2 appModule;

  /**
   * Supplies the OfflineModeManager whose isOffline() picks the result.
   */
  private final Provider<OfflineModeManager> loginProvider;

  private final Provider<ParameterReferenceRepository> environmentProvider;

  private final Provider<OfflineReferenceListFactory> fallbackProvider;

  public EnvironmentSelectorFactory(AppModule2 appModule,
      Provider<OfflineModeManager> loginProvider,
      Provider<ParameterReferenceRepository> environmentProvider,
      Provider<OfflineReferenceListFactory> fallbackProvider) {
    this.appModule = appModule;
    this.loginProvider = loginProvider;
    this.environmentProvider = environmentProvider;
    this.fallbackProvider = fallbackProvider;
  }

  public static EnvironmentSelectorFactory create(AppModule2 appModule,
      Provider<OfflineModeManager> loginProvider,
      Provider<ParameterReferenceRepository> environmentProvider,
      Provider<OfflineReferenceListFactory> fallbackProvider) {
    return new EnvironmentSelectorFactory(appModule, loginProvider, environmentProvider, fallbackProvider);
  }

  public static ParameterReferenceService provideEnvironmentSelector(AppModule2 instance,
      OfflineModeManager login, ParameterReferenceRepository environmentRepository, OfflineReferenceListFactory fallback) {
    return instance.selectEnvironmentProvider(login, environmentRepository, fallback);
  }

  @Override
  public ParameterReferenceService get() {
    return provideEnvironmentSelector(appModule, loginProvider.get(), environmentProvider.get(), fallbackProvider.get());
  }
}
