package app.di6;

import app.logging.CrashLogger;
import app.logging.NoOpCrashLogger;
import app.core2.CrashlyticsLogger;

/**
 * Binds CrashLogger. module.createAuthenticator receives both candidate logger implementations.
 */
public final class ProvidesHttpClientFactory implements mn.e<CrashLogger> {
  private final AppModule2 module;

  private final yo.a<CrashlyticsLogger> configProvider;

  private final yo.a<NoOpCrashLogger> interceptorProvider;

  public ProvidesHttpClientFactory(AppModule2 module,
      yo.a<CrashlyticsLogger> configProvider,
      yo.a<NoOpCrashLogger> interceptorProvider) {
    this.module = module;
    this.configProvider = configProvider;
    this.interceptorProvider = interceptorProvider;
  }

  public static ProvidesHttpClientFactory create(AppModule2 module,
      yo.a<CrashlyticsLogger> configProvider,
      yo.a<NoOpCrashLogger> interceptorProvider) {
    return new ProvidesHttpClientFactory(module, configProvider, interceptorProvider);
  }

  /**
   * Both loggers are passed as kn.a wrappers, not as instances, and the result passes through
   * mn.j.f.
   */
  public static CrashLogger provideHttpClient(AppModule2 module,
      kn.a<CrashlyticsLogger> configProvider,
      kn.a<NoOpCrashLogger> interceptorProvider) {
    return mn.j.f(module.createAuthenticator(configProvider, interceptorProvider));
  }

  @Override
  public CrashLogger get() {
    // mn.d.a wraps each provider instead of calling get(), so neither logger is resolved in this
    // method.
    return provideHttpClient(module, mn.d.a(configProvider), mn.d.a(interceptorProvider));
  }
}
