package app.di6;

import app.logging.CrashLogger;
import app.util.CrashReportingLogger;

public final class ProvidesStorageFactory implements mn.e<CrashReportingLogger> {
  private final AppModule2 module;

  private final yo.a<CrashLogger> provider;

  public ProvidesStorageFactory(AppModule2 module, yo.a<CrashLogger> provider) {
    this.module = module;
    this.provider = provider;
  }

  public static ProvidesStorageFactory create(AppModule2 module,
      yo.a<CrashLogger> provider) {
    return new ProvidesStorageFactory(module, provider);
  }

  /**
   * The CrashReportingLogger is made by module.createSessionStore from the CrashLogger and passed
   * through mn.j.f.
   */
  public static CrashReportingLogger provideStorage(AppModule2 module, CrashLogger provider) {
    return mn.j.f(module.createSessionStore(provider));
  }

  @Override
  public CrashReportingLogger get() {
    // The CrashLogger is resolved from its provider on each call.
    return provideStorage(module, provider.get());
  }
}
