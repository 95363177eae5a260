package app.di6;

import android.content.Context;
import android.content.pm.PackageManager;

public final class ProvidesPackageManagerFactory implements mn.e<PackageManager> {
  private final AppModule2 module;

  private final yo.a<Context> contextProvider;

  public ProvidesPackageManagerFactory(AppModule2 module, yo.a<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  public static ProvidesPackageManagerFactory create(AppModule2 module,
      yo.a<Context> contextProvider) {
    return new ProvidesPackageManagerFactory(module, contextProvider);
  }

  /**
   * The PackageManager comes from module.getPackageManager for the context and is passed through
   * mn.j.f.
   */
  public static PackageManager providePackageManager(AppModule2 module,
      Context contextProvider) {
    return mn.j.f(module.getPackageManager(contextProvider));
  }

  @Override
  public PackageManager get() {
    // The context comes from its provider on each call; the factory caches nothing.
    return providePackageManager(module, contextProvider.get());
  }
}
