/*
 * Turns the Application into a Context through ApplicationModule.provideApplicationContext. get()
 * resolves the Application from its provider on every call, then defers to the static method,
 * which callers holding an Application can also call directly without a provider.
 */
package com.zennetec.nowchat.di;

import android.app.Application;
import android.content.Context;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Provides Context through ApplicationModule.provideApplicationContext.
 */
public final class ApplicationModule_ProvideApplicationContextFactory implements Factory<Context> {
  private final Provider<Application> applicationProvider;

  public ApplicationModule_ProvideApplicationContextFactory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public Context get() {
    return provideApplicationContext(applicationProvider.get());
  }

  public static ApplicationModule_ProvideApplicationContextFactory create(Provider<Application> applicationProvider) {
    return new ApplicationModule_ProvideApplicationContextFactory(applicationProvider);
  }

  /**
   * If the module method returns null, checkNotNullFromProvides throws a NullPointerException
   * here, so a null Context never reaches an injection site.
   */
  public static Context provideApplicationContext(Application application) {
    return Preconditions.checkNotNullFromProvides(ApplicationModule.provideApplicationContext(application));
  }
}
