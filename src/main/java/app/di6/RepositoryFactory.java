/*
 * Dagger factory that builds an AttachmentDownloader by passing the current SdkManager to
 * AppModule2.getAuthProvider.
 */
package app.di6;

import app.offline3.AttachmentDownloader;

import app.data2.SdkManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Factory for AttachmentDownloader. The SdkManager provider is resolved on every get()
 * call, not once at construction.
 */
public final class RepositoryFactory implements Factory<AttachmentDownloader> {
  private final AppModule2 component;

  private final Provider<SdkManager> provider;

  public RepositoryFactory(AppModule2 component, Provider<SdkManager> provider) {
    this.component = component;
    this.provider = provider;
  }

  @Override
  public AttachmentDownloader get() {
    return provide(component, provider.get());
  }

  public static RepositoryFactory create(AppModule2 component,
      Provider<SdkManager> provider) {
    return new RepositoryFactory(component, provider);
  }

  public static AttachmentDownloader provide(AppModule2 instance, SdkManager manager) {
    // The module's result is returned as is, with no checkNotNullFromProvides call. A null
    // downloader would therefore be injected rather than rejected, and get() adds no check either.
    return instance.getAuthProvider(manager);
  }
}
