/*
 * Provides the application's Resources. Each get resolves the Application and calls
 * AppModule2.getApplicationResources, which reads them from the application context, and
 * checkNotNullFromProvides rejects a null result. Several AppModule2 provisions take Resources as
 * input, among them the deep-link strings, the version code and the demo environment.
 */
package app.di6;

import android.app.Application;
import android.content.res.Resources;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ResourcesFactory implements Factory<Resources> {
  private final AppModule2 appModule;

  private final Provider<Application> applicationProvider;

  public ResourcesFactory(AppModule2 appModule, Provider<Application> applicationProvider) {
    this.appModule = appModule;
    this.applicationProvider = applicationProvider;
  }

  public static ResourcesFactory create(AppModule2 appModule,
      Provider<Application> applicationProvider) {
    return new ResourcesFactory(appModule, applicationProvider);
  }

  public static Resources provideResources(AppModule2 instance, Application application) {
    return Preconditions.checkNotNullFromProvides(instance.getApplicationResources(application));
  }

  @Override
  public Resources get() {
    return provideResources(appModule, applicationProvider.get());
  }
}
