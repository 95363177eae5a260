/*
 * Supplies a ReleaseFamily by giving the SdkManager from its provider to the module's
 * getSyncClient.
 */
package app.di6;

import app.data2.SdkManager;
import app.data2.ReleaseFamily;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ReleaseFamilyFactory implements Factory<ReleaseFamily> {
  private final AppModule2 module;

  private final Provider<SdkManager> appProvider;

  public ReleaseFamilyFactory(AppModule2 module, Provider<SdkManager> appProvider) {
    this.module = module;
    this.appProvider = appProvider;
  }

  public static ReleaseFamilyFactory create(AppModule2 module,
      Provider<SdkManager> appProvider) {
    return new ReleaseFamilyFactory(module, appProvider);
  }

  public static ReleaseFamily provideReleaseFamily(AppModule2 instance, SdkManager app) {
    // Throws NullPointerException if getSyncClient returns null, so a ReleaseFamily is never
    // injected as null.
    return Preconditions.checkNotNullFromProvides(instance.getSyncClient(app));
  }

  @Override
  public ReleaseFamily get() {
    // Resolves the SdkManager and calls the module afresh on each call.
    return provideReleaseFamily(module, appProvider.get());
  }
}
