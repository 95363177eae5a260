/*
 * Dagger factory for a SyncProgressListener that AppModule2.bindSiModule derives from an
 * OfflineBackgroundSyncScheduler. On each get() the scheduler is fetched from the provider and
 * handed to the module. This class keeps no result, and a null listener becomes a
 * NullPointerException through checkNotNullFromProvides.
 */
package app.di6;

import app.offline4.OfflineBackgroundSyncScheduler;
import app.offline4.SyncProgressListener;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SyncStoreFactory implements Factory<SyncProgressListener> {
  private final AppModule2 component;

  private final Provider<OfflineBackgroundSyncScheduler> provider;

  public SyncStoreFactory(AppModule2 component,
      Provider<OfflineBackgroundSyncScheduler> provider) {
    this.component = component;
    this.provider = provider;
  }

  @Override
  public SyncProgressListener get() {
    return provide(component, provider.get());
  }

  public static SyncStoreFactory create(AppModule2 component,
      Provider<OfflineBackgroundSyncScheduler> provider) {
    return new SyncStoreFactory(component, provider);
  }

  public static SyncProgressListener provide(AppModule2 instance,
      OfflineBackgroundSyncScheduler scheduler) {
    return Preconditions.checkNotNullFromProvides(instance.bindSiModule(scheduler));
  }
}
