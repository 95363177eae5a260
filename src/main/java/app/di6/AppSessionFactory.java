/*
 * Supplies an AppSession by passing the SdkManager from its provider to the module's
 * getAnalyticsClient, and rejects a null result.
 */
package app.di6;

import torvivex.domain.AppSession;
import app.data2.SdkManager;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class AppSessionFactory implements Factory<AppSession> {
  private final AppModule2 module;

  private final Provider<SdkManager> appProvider;

  public AppSessionFactory(AppModule2 module, Provider<SdkManager> appProvider) {
    this.module = module;
    this.appProvider = appProvider;
  }

  public static AppSessionFactory create(AppModule2 module,
      Provider<SdkManager> appProvider) {
    return new AppSessionFactory(module, appProvider);
  }

  public static AppSession provideAppSession(AppModule2 instance,
      SdkManager app) {
    // Throws NullPointerException on a null AppSession.
    return Preconditions.checkNotNullFromProvides(instance.getAnalyticsClient(app));
  }

  @Override
  public AppSession get() {
    // Each call fetches SdkManager again and runs getAnalyticsClient anew; this factory stores no
    // AppSession.
    return provideAppSession(module, appProvider.get());
  }
}
