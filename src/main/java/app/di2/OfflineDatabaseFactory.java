/*
 * Supplies the OfflineDatabase binding by handing an EncryptedRoomFactory to
 * AppModule.provideOfflineDatabase, which builds "offline-db" with its three migrations. get
 * resolves the room factory and builds through the module on every call; nothing in this class
 * keeps the database it returns.
 */
package app.di2;

import com.zennetec.sdk.offline.db.OfflineDatabase;

import app.storage.EncryptedRoomFactory;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class OfflineDatabaseFactory implements Factory<OfflineDatabase> {
  private final AppModule appModule;

  private final Provider<EncryptedRoomFactory> encryptedRoomFactoryProvider;

  public OfflineDatabaseFactory(AppModule appModule,
      Provider<EncryptedRoomFactory> encryptedRoomFactoryProvider) {
    this.appModule = appModule;
    this.encryptedRoomFactoryProvider = encryptedRoomFactoryProvider;
  }

  public static OfflineDatabaseFactory create(AppModule appModule,
      Provider<EncryptedRoomFactory> encryptedRoomFactoryProvider) {
    return new OfflineDatabaseFactory(appModule, encryptedRoomFactoryProvider);
  }

  public static OfflineDatabase provideOfflineDatabase(AppModule appModule,
      EncryptedRoomFactory encryptedRoomFactory) {
    // A null database from the module throws NullPointerException here.
    return Preconditions.checkNotNullFromProvides(appModule.provideOfflineDatabase(encryptedRoomFactory));
  }

  @Override
  public OfflineDatabase get() {
    return provideOfflineDatabase(appModule, encryptedRoomFactoryProvider.get());
  }
}
