package app.di6;

import app.logging.CrashLogger;
import app.logging.NoOpCrashLogger;
import app.core2.CrashlyticsLogger;
import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Binds CrashLogger. module.createAuthenticator receives both candidate logger implementations.
 */
public final class ProvidesHttpClientFactory implements Factory<CrashLogger> {
  private final AppModule2 module;

  private final Provider<CrashlyticsLogger> configProvider;

  private final Provider<NoOpCrashLogger> interceptorProvider;

  public ProvidesHttpClientFactory(AppModule2 module,
      Provider<CrashlyticsLogger> configProvider,
      Provider<NoOpCrashLogger> interceptorProvider) {
    this.module = module;
    this.configProvider = configProvider;
    this.interceptorProvider = interceptorProvider;
  }

  public static ProvidesHttpClientFactory create(AppModule2 module,
      Provider<CrashlyticsLogger> configProvider,
      Provider<NoOpCrashLogger> interceptorProvider) {
    return new ProvidesHttpClientFactory(module, configProvider, interceptorProvider);
  }

  /**
   * Both loggers are passed as Lazy wrappers, not as instances, and the result passes through
   * Preconditions.f.
   */
  public static CrashLogger provideHttpClient(AppModule2 module,
      Lazy<CrashlyticsLogger> configProvider,
      Lazy<NoOpCrashLogger> interceptorProvider) {
    return Preconditions.checkNotNullFromProvides(module.createAuthenticator(configProvider, interceptorProvider));
  }

  @Override
  public CrashLogger get() {
    // DoubleCheck.a wraps each provider instead of calling get(), so neither logger is resolved in this
    // method.
    return provideHttpClient(module, DoubleCheck.lazy(configProvider), DoubleCheck.lazy(interceptorProvider));
  }
}
