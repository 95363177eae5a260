/*
 * Supplies FileStore as the result of AppModule2.getErrorReporter for the SdkManager from the
 * provider, with a null result rejected.
 */
package app.di6;

import app.data2.SdkManager;
import app.storage.FileStore;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ProvidesSyncFactory implements Factory<FileStore> {
  private final AppModule2 module;

  /**
   * Queried on each get(); no manager is kept.
   */
  private final Provider<SdkManager> provider;

  public ProvidesSyncFactory(AppModule2 module, Provider<SdkManager> provider) {
    this.module = module;
    this.provider = provider;
  }

  /**
   * Static creator that forwards both arguments.
   */
  public static ProvidesSyncFactory create(AppModule2 module,
      Provider<SdkManager> provider) {
    return new ProvidesSyncFactory(module, provider);
  }

  /**
   * The FileStore bound here is module.getErrorReporter's result for the manager, passed through
   * Preconditions.f.
   */
  public static FileStore provideSync(AppModule2 module, SdkManager provider) {
    return Preconditions.checkNotNullFromProvides(module.getErrorReporter(provider));
  }

  /**
   * Every call resolves the manager again and calls getErrorReporter again, so any caching lives
   * outside this factory.
   */
  @Override
  public FileStore get() {
    return provideSync(module, provider.get());
  }
}
