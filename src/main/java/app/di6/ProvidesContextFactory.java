package app.di6;

import android.app.Application;
import android.content.Context;

public final class ProvidesContextFactory implements mn.e<Context> {
  private final AppModule2 module;

  private final yo.a<Application> applicationProvider;

  public ProvidesContextFactory(AppModule2 module, yo.a<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  public static ProvidesContextFactory create(AppModule2 module,
      yo.a<Application> applicationProvider) {
    return new ProvidesContextFactory(module, applicationProvider);
  }

  /**
   * The Context is derived from the Application via module.getAppContext and passed through
   * mn.j.f.
   */
  public static Context provideContext(AppModule2 module, Application applicationProvider) {
    return mn.j.f(module.getAppContext(applicationProvider));
  }

  @Override
  public Context get() {
    // The Application is resolved from its provider on every call, and nothing is kept.
    return provideContext(module, applicationProvider.get());
  }
}
