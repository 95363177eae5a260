package app.di6;

import app.data2.AppManager;
import app.data2.ReleaseFamily;

/**
 * Supplies ReleaseFamily from getSyncClient, reading the AppManager provider on every get().
 */
public final class ReleaseFamilyFactory implements mn.e<ReleaseFamily> {
  private final AppModule2 module;

  private final yo.a<AppManager> appProvider;

  public ReleaseFamilyFactory(AppModule2 module, yo.a<AppManager> appProvider) {
    this.module = module;
    this.appProvider = appProvider;
  }

  public static ReleaseFamilyFactory create(AppModule2 module,
      yo.a<AppManager> appProvider) {
    return new ReleaseFamilyFactory(module, appProvider);
  }

  public static ReleaseFamily provideReleaseFamily(AppModule2 instance, AppManager app) {
    return mn.j.f(instance.getSyncClient(app));
  }

  @Override
  public ReleaseFamily get() {
    return provideReleaseFamily(module, appProvider.get());
  }
}
