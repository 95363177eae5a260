/*
 * Supplies the AssetManager that ApplicationModule.providesAssetManager obtains from the
 * Application. get() first pulls the Application from its provider, then calls the static
 * providesAssetManager, which code already holding an Application may call without a provider.
 */
package com.zennetec.nowchat.di;

import android.app.Application;
import android.content.res.AssetManager;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Provides AssetManager through ApplicationModule.providesAssetManager.
 */
public final class ApplicationModule_ProvidesAssetManagerFactory implements Factory<AssetManager> {
  private final Provider<Application> applicationProvider;

  public ApplicationModule_ProvidesAssetManagerFactory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public AssetManager get() {
    return providesAssetManager(applicationProvider.get());
  }

  public static ApplicationModule_ProvidesAssetManagerFactory create(Provider<Application> applicationProvider) {
    return new ApplicationModule_ProvidesAssetManagerFactory(applicationProvider);
  }

  /**
   * If the module returns null, checkNotNullFromProvides throws a NullPointerException, so no null
   * AssetManager is handed out.
   */
  public static AssetManager providesAssetManager(Application application) {
    return Preconditions.checkNotNullFromProvides(ApplicationModule.providesAssetManager(application));
  }
}
