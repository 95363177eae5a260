package app.di6;

import app.attachments.AttachmentDownloader;

import app.data2.ServiceNowManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Factory for AttachmentDownloader. The ServiceNowManager provider is resolved on every get()
 * call, not once at construction.
 */
public final class RepositoryFactory implements Factory<AttachmentDownloader> {
  private final AppModule2 component;

  private final Provider<ServiceNowManager> provider;

  public RepositoryFactory(AppModule2 component, Provider<ServiceNowManager> provider) {
    this.component = component;
    this.provider = provider;
  }

  @Override
  public AttachmentDownloader get() {
    return provide(component, provider.get());
  }

  public static RepositoryFactory create(AppModule2 component,
      Provider<ServiceNowManager> provider) {
    return new RepositoryFactory(component, provider);
  }

  /**
   * Returns the module result as is, without the Preconditions.f call that most sibling factories
   * use.
   */
  public static AttachmentDownloader provide(AppModule2 instance, ServiceNowManager manager) {
    return instance.getAuthProvider(manager);
  }
}
