package app.di6;

import torvivex.domain.AppSession;
import app.data2.AppManager;

/**
 * Supplies AppSession from AppModule2.getAnalyticsClient. It reads the AppManager provider again
 * on each get().
 */
public final class AppSessionFactory implements mn.e<AppSession> {
  private final AppModule2 module;

  private final yo.a<AppManager> appProvider;

  public AppSessionFactory(AppModule2 module, yo.a<AppManager> appProvider) {
    this.module = module;
    this.appProvider = appProvider;
  }

  public static AppSessionFactory create(AppModule2 module,
      yo.a<AppManager> appProvider) {
    return new AppSessionFactory(module, appProvider);
  }

  public static AppSession provideAppSession(AppModule2 instance,
      AppManager app) {
    return mn.j.f(instance.getAnalyticsClient(app));
  }

  @Override
  public AppSession get() {
    return provideAppSession(module, appProvider.get());
  }
}
