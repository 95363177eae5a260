/*
 * Wraps a CrashLogger into a CrashReportingLogger through AppModule2.createSessionStore, rejecting
 * a null result; ProvidesCoreFactory takes both of these types as separate inputs.
 */
package app.di6;

import app.logging.CrashLogger;
import app.util.CrashReportingLogger;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ProvidesStorageFactory implements Factory<CrashReportingLogger> {
  private final AppModule2 module;

  /**
   * Resolved on each get(), and a new createSessionStore call follows each resolution.
   */
  private final Provider<CrashLogger> provider;

  public ProvidesStorageFactory(AppModule2 module, Provider<CrashLogger> provider) {
    this.module = module;
    this.provider = provider;
  }

  /**
   * Static creator, the same as the constructor.
   */
  public static ProvidesStorageFactory create(AppModule2 module,
      Provider<CrashLogger> provider) {
    return new ProvidesStorageFactory(module, provider);
  }

  /**
   * The CrashReportingLogger is made by module.createSessionStore from the CrashLogger and passed
   * through Preconditions.f.
   */
  public static CrashReportingLogger provideStorage(AppModule2 module, CrashLogger provider) {
    return Preconditions.checkNotNullFromProvides(module.createSessionStore(provider));
  }

  @Override
  public CrashReportingLogger get() {
    return provideStorage(module, provider.get());
  }
}
