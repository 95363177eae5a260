package app.di6;

import app.data2.SdkManager;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies a plain String taken from the module's getInstanceUrl.
 */
public final class StringValueFactory implements Factory<String> {
  private final AppModule2 module;

  private final Provider<SdkManager> appProvider;

  public StringValueFactory(AppModule2 module, Provider<SdkManager> appProvider) {
    this.module = module;
    this.appProvider = appProvider;
  }

  public static StringValueFactory create(AppModule2 module,
      Provider<SdkManager> appProvider) {
    return new StringValueFactory(module, appProvider);
  }

  /**
   * Returned without Preconditions.f, so whatever getInstanceUrl returns reaches the caller unchanged.
   */
  public static String provideStringValue(AppModule2 instance, SdkManager app) {
    return instance.getInstanceUrl(app);
  }

  @Override
  public String get() {
    return provideStringValue(module, appProvider.get());
  }
}
