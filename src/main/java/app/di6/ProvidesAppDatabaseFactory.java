/*
 * Supplies AppDatabase by taking the builder, converter and SdkManager from three providers and
 * passing them to DatabaseModule.provideAppDatabase, whose result must not be null.
 */
package app.di6;

import app.data2.SdkManager;
import app.storage.EncryptedRoomFactory;

import com.zennetec.mobilesky.database.app.AppDatabase;
import com.zennetec.mobilesky.database.app.PushNotificationJsonMapper;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ProvidesAppDatabaseFactory implements Factory<AppDatabase> {
  /**
   * Holds providers, not values, so each get() resolves its arguments again; whether instances
   * repeat depends on those providers.
   */
  private final Provider<EncryptedRoomFactory> builderProvider;

  private final Provider<PushNotificationJsonMapper> converterProvider;

  private final Provider<SdkManager> coreProvider;

  public ProvidesAppDatabaseFactory(Provider<EncryptedRoomFactory> builderProvider,
      Provider<PushNotificationJsonMapper> converterProvider,
      Provider<SdkManager> coreProvider) {
    this.builderProvider = builderProvider;
    this.converterProvider = converterProvider;
    this.coreProvider = coreProvider;
  }

  public static ProvidesAppDatabaseFactory create(
      Provider<EncryptedRoomFactory> builderProvider,
      Provider<PushNotificationJsonMapper> converterProvider,
      Provider<SdkManager> coreProvider) {
    return new ProvidesAppDatabaseFactory(builderProvider, converterProvider, coreProvider);
  }

  /**
   * checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
   * null never reaches an injection site.
   */
  public static AppDatabase provideAppDatabase(EncryptedRoomFactory builderProvider,
      PushNotificationJsonMapper converterProvider, SdkManager coreProvider) {
    return Preconditions.checkNotNullFromProvides(DatabaseModule.provideAppDatabase(builderProvider, converterProvider, coreProvider));
  }

  @Override
  public AppDatabase get() {
    // Arguments are resolved in the order builder, converter, manager; this factory caches
    // nothing, so any reuse of the database must come from scoping around it.
    return provideAppDatabase(builderProvider.get(), converterProvider.get(), coreProvider.get());
  }
}
