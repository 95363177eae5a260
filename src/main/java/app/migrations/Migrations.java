/*
 * Holds Room Migration steps, each a fixed version range that runs one SQL statement on the open
 * database. APP_MIGRATION moves app-db from 1 to 2. The four ENVIRONMENT_MIGRATION steps chain 1
 * to 2, 2 to 3, 3 to 4 and 4 to 5, so an environment-db at version 1 needs all four in that order.
 */
package app.migrations;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * The schema steps of app-db and environment-db. Each step only adds what the newer schema has;
 * app-db's step from 2 to 3 is NotificationMigration.
 */
public class Migrations {

    public static final Migration APP_MIGRATION = new Migration(1, 2) {
        @Override public void migrate(SupportSQLiteDatabase database) {
            // IF NOT EXISTS makes this statement a no-op when the table is already there.
            database.execSQL("CREATE TABLE IF NOT EXISTS `FavoriteApplication` (`id` TEXT NOT NULL, `selected` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        }
    };

    public static final Migration ENVIRONMENT_MIGRATION_1 = new Migration(1, 2) {
        @Override public void migrate(SupportSQLiteDatabase database) {
            // SQLite only lets an added NOT NULL column in with a default, so existing rows get 0
            // here.
            database.execSQL("ALTER TABLE environments ADD COLUMN forceLocalLogin INTEGER NOT NULL DEFAULT 0");
        }
    };

    public static final Migration ENVIRONMENT_MIGRATION_2 = new Migration(2, 3) {
        @Override public void migrate(SupportSQLiteDatabase database) {
            // The column is nullable, so existing rows simply get NULL and no default is needed.
            database.execSQL("ALTER TABLE environments ADD COLUMN forceSsoId TEXT");
        }
    };

    public static final Migration ENVIRONMENT_MIGRATION_3 = new Migration(3, 4) {
        @Override public void migrate(SupportSQLiteDatabase database) {
            // The primary key is the timestamp, so two locations with the same timestamp cannot
            // both be stored.
            database.execSQL("CREATE TABLE IF NOT EXISTS `Locations` (`timestamp` INTEGER, `latitude` REAL, `longitude` REAL, PRIMARY KEY(`timestamp`))");
        }
    };

    public static final Migration ENVIRONMENT_MIGRATION_4 = new Migration(4, 5) {
        @Override public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE environments ADD COLUMN emailSysId TEXT");
        }
    };
}
