/*
 * Delivers SharedPreferences built by ApplicationModule.provideSharedPrefs from the Application.
 * get() resolves the Application on each call and routes it through the static provideSharedPrefs,
 * which other code can also call directly with an Application in hand.
 */
package com.zennetec.nowchat.di;

import android.app.Application;
import android.content.SharedPreferences;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Provides SharedPreferences through ApplicationModule.provideSharedPrefs.
 */
public final class ApplicationModule_ProvideSharedPrefs$snowchat_android_sdk_intuneMamReleaseFactory implements Factory<SharedPreferences> {
  private final Provider<Application> applicationProvider;

  public ApplicationModule_ProvideSharedPrefs$snowchat_android_sdk_intuneMamReleaseFactory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public SharedPreferences get() {
    return provideSharedPrefs(applicationProvider.get());
  }

  public static ApplicationModule_ProvideSharedPrefs$snowchat_android_sdk_intuneMamReleaseFactory create(Provider<Application> applicationProvider) {
    return new ApplicationModule_ProvideSharedPrefs$snowchat_android_sdk_intuneMamReleaseFactory(applicationProvider);
  }

  /**
   * checkNotNullFromProvides turns a null from the module into a NullPointerException, so the
   * SharedPreferences this factory hands out are never null.
   */
  public static SharedPreferences provideSharedPrefs(Application application) {
    return Preconditions.checkNotNullFromProvides(ApplicationModule.provideSharedPrefs(application));
  }
}
