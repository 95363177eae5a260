/*
 * Supplies the WidgetDataSource binding from the offline write-back database: get resolves an
 * OfflineWriteBackActionsDatabase, and AppModule.provideWriteBackDao returns its
 * writeBackActionsDao(). The DAO belongs to whichever database instance the provider returns on
 * that call.
 */
package app.di2;

import app.model.WidgetDataSource;

import com.zennetec.sdk.offline.db.OfflineWriteBackActionsDatabase;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WriteBackActionsDaoFactory implements Factory<WidgetDataSource> {
  private final AppModule appModule;

  private final Provider<OfflineWriteBackActionsDatabase> offlineWriteBackActionsDatabaseProvider;

  public WriteBackActionsDaoFactory(AppModule appModule,
      Provider<OfflineWriteBackActionsDatabase> offlineWriteBackActionsDatabaseProvider) {
    this.appModule = appModule;
    this.offlineWriteBackActionsDatabaseProvider = offlineWriteBackActionsDatabaseProvider;
  }

  public static WriteBackActionsDaoFactory create(AppModule appModule,
      Provider<OfflineWriteBackActionsDatabase> offlineWriteBackActionsDatabaseProvider) {
    return new WriteBackActionsDaoFactory(appModule, offlineWriteBackActionsDatabaseProvider);
  }

  public static WidgetDataSource provideWriteBackActionsDao(AppModule appModule,
      OfflineWriteBackActionsDatabase offlineWriteBackActionsDatabase) {
    // writeBackActionsDao() must return a WidgetDataSource for AppModule to compile; a null result
    // throws NullPointerException here.
    return Preconditions.checkNotNullFromProvides(appModule.provideWriteBackDao(offlineWriteBackActionsDatabase));
  }

  @Override
  public WidgetDataSource get() {
    return provideWriteBackActionsDao(appModule, offlineWriteBackActionsDatabaseProvider.get());
  }
}
