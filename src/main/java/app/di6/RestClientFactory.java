/*
 * Provides the RestClient by resolving the SdkManager on each get and asking
 * AppModule2.getSessionManager for its active session. The result is not null-checked, so if
 * getActiveSession returns null, the injected class receives null.
 */
package app.di6;

import app.data2.RestClient;
import app.data2.SdkManager;
import javax.inject.Provider;
import dagger.internal.Factory;

public final class RestClientFactory implements Factory<RestClient> {
  private final AppModule2 appModule;

  private final Provider<SdkManager> componentProvider;

  public RestClientFactory(AppModule2 appModule, Provider<SdkManager> componentProvider) {
    this.appModule = appModule;
    this.componentProvider = componentProvider;
  }

  public static RestClientFactory create(AppModule2 appModule,
      Provider<SdkManager> componentProvider) {
    return new RestClientFactory(appModule, componentProvider);
  }

  public static RestClient provideRestClient(AppModule2 instance,
      SdkManager component) {
    return instance.getSessionManager(component);
  }

  @Override
  public RestClient get() {
    return provideRestClient(appModule, componentProvider.get());
  }
}
