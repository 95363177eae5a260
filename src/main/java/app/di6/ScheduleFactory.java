/*
 * Dagger factory for an AttachmentSyncService obtained from AppModule2.getImageStore with the
 * current SdkManager. The constructor and create() only store references, so building the factory
 * triggers no SdkManager lookup.
 */
package app.di6;

import app.data2.SdkManager;
import app.offline3.AttachmentSyncService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Factory for AttachmentSyncService. The SdkManager is resolved on each get(), not captured
 * when the factory is created.
 */
public final class ScheduleFactory implements Factory<AttachmentSyncService> {
  private final AppModule2 component;

  private final Provider<SdkManager> provider;

  public ScheduleFactory(AppModule2 component, Provider<SdkManager> provider) {
    this.component = component;
    this.provider = provider;
  }

  @Override
  public AttachmentSyncService get() {
    return provide(component, provider.get());
  }

  public static ScheduleFactory create(AppModule2 component,
      Provider<SdkManager> provider) {
    return new ScheduleFactory(component, provider);
  }

  public static AttachmentSyncService provide(AppModule2 instance, SdkManager manager) {
    // Wrapped in checkNotNullFromProvides, so a null service from the module fails with a
    // NullPointerException at injection time.
    return Preconditions.checkNotNullFromProvides(instance.getImageStore(manager));
  }
}
