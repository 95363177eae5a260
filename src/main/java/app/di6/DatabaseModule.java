/*
 * Opens the app's named databases through the EncryptedRoomFactory that SdkManager.getSettings
 * returns, each with its own converters and migrations; ProvidesAppDatabaseFactory calls
 * provideAppDatabase here.
 */
package app.di6;

import app.data2.SdkManager;
import app.migrations.Migrations;
import notification.db.NotificationMigration;
import app.storage.EncryptedRoomFactory;

import com.zennetec.mobilesky.database.app.AppDatabase;
import com.zennetec.mobilesky.database.app.PushNotificationJsonMapper;
import com.zennetec.mobilesky.database.environtments.EnvironmentsDatabase;
import com.zennetec.mobilesky.utils.BlobDatabase;

class DatabaseModule {
    /**
     * The database builder is not created here; it is whatever the manager's getSettings returns.
     */
    static EncryptedRoomFactory provideDatabaseBuilder(final SdkManager serviceNowManager) {
        return serviceNowManager.getSettings();
    }

    /**
     * Uses the same BlobDatabase class as provideParcelsDatabase, and the two differ only in the
     * file name "bundles-db"; no migrations are registered.
     */
    static BlobDatabase provideBundlesDatabase(final EncryptedRoomFactory builder) {
        return builder.createDatabaseBuilder(BlobDatabase.class, "bundles-db")
                .build();
    }

    /**
     * The converter instance is passed in rather than built here, and the same manager's getGson
     * result also feeds NotificationMigration.
     */
    static AppDatabase provideAppDatabase(final EncryptedRoomFactory builder, PushNotificationJsonMapper typeConverter, SdkManager serviceNowManager) {
        return builder.createDatabaseBuilder(AppDatabase.class, "app-db")
                .addTypeConverter(typeConverter)
                .addMigrations(Migrations.APP_MIGRATION)
                .addMigrations(new NotificationMigration(serviceNowManager.getGson()))
                .build();
    }


    /**
     * Registers the four environment migrations one call each; a new schema step needs another
     * addMigrations entry before build.
     */
    static EnvironmentsDatabase provideEnvironmentsDatabase(EncryptedRoomFactory builder) {
        return builder.createDatabaseBuilder(EnvironmentsDatabase.class, "environment-db")
                .addMigrations(Migrations.ENVIRONMENT_MIGRATION_1)
                .addMigrations(Migrations.ENVIRONMENT_MIGRATION_2)
                .addMigrations(Migrations.ENVIRONMENT_MIGRATION_3)
                .addMigrations(Migrations.ENVIRONMENT_MIGRATION_4)
                .build();
    }

    static BlobDatabase provideParcelsDatabase(final EncryptedRoomFactory builder) {
        return builder.createDatabaseBuilder(BlobDatabase.class, "parcels-db")
                .build();
    }

    /**
     * Built from the manager's getGson, the same source NotificationMigration receives in
     * provideAppDatabase.
     */
    static PushNotificationJsonMapper provideTypeConverter(SdkManager serviceNowManager) {
        return new PushNotificationJsonMapper(serviceNowManager.getGson());
    }
}
