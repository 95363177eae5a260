/*
 * Supplies the OfflineWriteBackActionsDatabase by handing an EncryptedRoomFactory to
 * AppModule.provideWriteBackDatabase, which builds "offline-wb-db" with three migrations. get
 * builds through the module on every call and keeps nothing itself; WriteBackActionsDaoFactory
 * depends on this binding to reach its DAO.
 */
package app.di2;

import app.storage.EncryptedRoomFactory;

import com.zennetec.sdk.offline.db.OfflineWriteBackActionsDatabase;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WriteBackDatabaseFactory implements Factory<OfflineWriteBackActionsDatabase> {
  private final AppModule appModule;

  private final Provider<EncryptedRoomFactory> encryptedRoomFactoryProvider;

  public WriteBackDatabaseFactory(AppModule appModule,
      Provider<EncryptedRoomFactory> encryptedRoomFactoryProvider) {
    this.appModule = appModule;
    this.encryptedRoomFactoryProvider = encryptedRoomFactoryProvider;
  }

  public static WriteBackDatabaseFactory create(AppModule appModule,
      Provider<EncryptedRoomFactory> encryptedRoomFactoryProvider) {
    return new WriteBackDatabaseFactory(appModule, encryptedRoomFactoryProvider);
  }

  public static OfflineWriteBackActionsDatabase provideWriteBackDatabase(AppModule appModule,
      EncryptedRoomFactory encryptedRoomFactory) {
    // A null database from the module throws NullPointerException here.
    return Preconditions.checkNotNullFromProvides(appModule.provideWriteBackDatabase(encryptedRoomFactory));
  }

  @Override
  public OfflineWriteBackActionsDatabase get() {
    return provideWriteBackDatabase(appModule, encryptedRoomFactoryProvider.get());
  }
}
