/*
 * Dagger factory that turns the Application from its provider into a SkyNowApp through
 * AppModule2.getSkyNowApp. Each get() repeats the provider lookup and the module call. A null
 * SkyNowApp fails with a NullPointerException from checkNotNullFromProvides.
 */
package app.di6;

import android.app.Application;

import com.zennetec.mobilesky.SkyNowApp;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SkyNowAppFactory implements Factory<SkyNowApp> {
  private final AppModule2 component;

  private final Provider<Application> provider;

  public SkyNowAppFactory(AppModule2 component, Provider<Application> provider) {
    this.component = component;
    this.provider = provider;
  }

  @Override
  public SkyNowApp get() {
    return provide(component, provider.get());
  }

  public static SkyNowAppFactory create(AppModule2 component,
      Provider<Application> provider) {
    return new SkyNowAppFactory(component, provider);
  }

  public static SkyNowApp provide(AppModule2 instance, Application application) {
    return Preconditions.checkNotNullFromProvides(instance.getSkyNowApp(application));
  }
}
