package app.di6;

import app.data2.ServiceNowManager;
import app.storage.FileStore;

public final class ProvidesSyncFactory implements mn.e<FileStore> {
  private final AppModule2 module;

  private final yo.a<ServiceNowManager> provider;

  public ProvidesSyncFactory(AppModule2 module, yo.a<ServiceNowManager> provider) {
    this.module = module;
    this.provider = provider;
  }

  public static ProvidesSyncFactory create(AppModule2 module,
      yo.a<ServiceNowManager> provider) {
    return new ProvidesSyncFactory(module, provider);
  }

  /**
   * The FileStore bound here is module.getErrorReporter's result for the manager, passed through
   * mn.j.f.
   */
  public static FileStore provideSync(AppModule2 module, ServiceNowManager provider) {
    return mn.j.f(module.getErrorReporter(provider));
  }

  @Override
  public FileStore get() {
    // The manager is resolved on every call.
    return provideSync(module, provider.get());
  }
}
