package app.di6;

import app.data2.AppManager;
import app.data2.ReleaseFamily;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies ReleaseFamily from getSyncClient, reading the AppManager provider on every get().
 */
public final class ReleaseFamilyFactory implements Factory<ReleaseFamily> {
  private final AppModule2 module;

  private final Provider<AppManager> appProvider;

  public ReleaseFamilyFactory(AppModule2 module, Provider<AppManager> appProvider) {
    this.module = module;
    this.appProvider = appProvider;
  }

  public static ReleaseFamilyFactory create(AppModule2 module,
      Provider<AppManager> appProvider) {
    return new ReleaseFamilyFactory(module, appProvider);
  }

  public static ReleaseFamily provideReleaseFamily(AppModule2 instance, AppManager app) {
    return Preconditions.checkNotNullFromProvides(instance.getSyncClient(app));
  }

  @Override
  public ReleaseFamily get() {
    return provideReleaseFamily(module, appProvider.get());
  }
}
