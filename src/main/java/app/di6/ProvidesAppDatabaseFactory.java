package app.di6;

import app.data2.ServiceNowManager;
import app.storage.EncryptedRoomFactory;

import com.zennetec.mobilesky.database.app.AppDatabase;
import com.zennetec.mobilesky.database.app.PushNotificationJsonMapper;

/**
 * Has no module instance and delegates to the static DatabaseModule.provideAppDatabase.
 */
public final class ProvidesAppDatabaseFactory implements mn.e<AppDatabase> {
  private final yo.a<EncryptedRoomFactory> builderProvider;

  private final yo.a<PushNotificationJsonMapper> converterProvider;

  private final yo.a<ServiceNowManager> coreProvider;

  public ProvidesAppDatabaseFactory(yo.a<EncryptedRoomFactory> builderProvider,
      yo.a<PushNotificationJsonMapper> converterProvider,
      yo.a<ServiceNowManager> coreProvider) {
    this.builderProvider = builderProvider;
    this.converterProvider = converterProvider;
    this.coreProvider = coreProvider;
  }

  public static ProvidesAppDatabaseFactory create(
      yo.a<EncryptedRoomFactory> builderProvider,
      yo.a<PushNotificationJsonMapper> converterProvider,
      yo.a<ServiceNowManager> coreProvider) {
    return new ProvidesAppDatabaseFactory(builderProvider, converterProvider, coreProvider);
  }

  /**
   * Arguments go to DatabaseModule in the same order: the builder, the type converter, then the
   * manager that supplies Gson.
   */
  public static AppDatabase provideAppDatabase(EncryptedRoomFactory builderProvider,
      PushNotificationJsonMapper converterProvider, ServiceNowManager coreProvider) {
    return mn.j.f(DatabaseModule.provideAppDatabase(builderProvider, converterProvider, coreProvider));
  }

  @Override
  public AppDatabase get() {
    // All three providers are resolved on every call and the full builder chain runs again.
    // Nothing here caches the database.
    return provideAppDatabase(builderProvider.get(), converterProvider.get(), coreProvider.get());
  }
}
