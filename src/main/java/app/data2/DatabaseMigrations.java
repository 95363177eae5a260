/*
 * Holds Room schema migrations as constants; each one is a single SQL step or a table rebuild,
 * tied to a start and end version. Room runs the migrations registered on a database in version
 * order, so a database at version 1 runs a registered 1→2 step before any 2→3 step. Room keeps
 * only one migration per start and end pair on a builder. Constants that share a pair but touch
 * different tables therefore cannot all be registered on the same database.
 */
package app.data2;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public class DatabaseMigrations {

    public static final Migration MIGRATION_1_2_SCRIPT_VARIABLES = new Migration(1,2) {
        @Override public void migrate(SupportSQLiteDatabase database) {
            // Adding a nullable TEXT column gives every existing row NULL in that column, so no
            // copy step is needed; the same holds for the other ADD COLUMN steps below.
            database.execSQL("ALTER TABLE Scripts  ADD COLUMN scriptVariables TEXT");
        }
    };

    public static final Migration MIGRATION_1_2_OFFLINE_USER_CLIENT = new Migration(1,2) {
        @Override public void migrate(SupportSQLiteDatabase database) {
            // IF NOT EXISTS makes this step a no-op when the table is already present, instead of
            // failing the upgrade.
            database.execSQL("CREATE TABLE IF NOT EXISTS `OfflineUserClient` (`id` INTEGER NOT NULL, `userClientJson` TEXT, PRIMARY KEY(`id`))");
        }
    };

    public static final Migration MIGRATION_2_3_OFFLINE_ALP_FEED = new Migration(2,3) {
        @Override public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("CREATE TABLE IF NOT EXISTS `OfflineAlpFeed` (`id` TEXT NOT NULL, `feedJson` TEXT NOT NULL, PRIMARY KEY(`id`))");
        }
    };

    public static final Migration MIGRATION_1_2_WRITE_BACK_PARAMS = new Migration(1, 2) {
        @Override public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE OfflineWriteBackActions ADD COLUMN paramValueList TEXT");
        }
    };

    public static final Migration MIGRATION_2_3_WRITE_BACK_REDIRECTION = new Migration(2, 3) {
        @Override public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE OfflineWriteBackActions ADD COLUMN redirection TEXT");
        }
    };

    public static final Migration MIGRATION_3_4_WRITE_BACK_METADATA = new Migration(3, 4) {
        @Override public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE OfflineWriteBackActions ADD COLUMN parameterMetaData TEXT");
        }
    };

    public static final Migration MIGRATION_3_4_PENDING_FLAGS = new Migration(3, 4) {
        // SQLite's ALTER TABLE cannot change a primary key, so each table is rebuilt in four
        // steps: create a _tmp table with the new isPending column, copy the rows over, drop the
        // original, then rename the copy. The drop has to come before the rename, because the old
        // name is taken until then.
        @Override public void migrate(SupportSQLiteDatabase database) {

            // OfflineSharedScript
            database.execSQL("CREATE TABLE OfflineSharedScript_tmp ( "
                + "filename TEXT NOT NULL, "
                + "script TEXT NOT NULL, "
                + "isPending INTEGER NOT NULL, "
                + "PRIMARY KEY( filename , isPending ))"
            );
            // Existing rows are copied with isPending set to 0, so all data from before the
            // upgrade counts as not pending; a row with filename a becomes (a, its script, 0).
            database.execSQL("INSERT INTO OfflineSharedScript_tmp (filename, script, isPending)"
                + " SELECT filename, script, 0 from OfflineSharedScript"
            );
            database.execSQL("DROP TABLE OfflineSharedScript");
            database.execSQL("ALTER TABLE OfflineSharedScript_tmp RENAME TO OfflineSharedScript");

            // OfflineAlpFeed
            database.execSQL("CREATE TABLE OfflineAlpFeed_tmp"
                + " (id TEXT NOT NULL, feedJson TEXT NOT NULL, isPending INTEGER NOT NULL,"
                + " PRIMARY KEY(id, isPending));"
            );
            // This copy needs OfflineAlpFeed to exist already, as the 2→3 migration creates it;
            // without that table the SELECT fails and the upgrade stops.
            database.execSQL("INSERT INTO OfflineAlpFeed_tmp (id, feedJson, isPending)"
                + " SELECT id, feedJson, 0 from OfflineAlpFeed"
            );
            database.execSQL("DROP TABLE OfflineAlpFeed");
            database.execSQL("ALTER TABLE OfflineAlpFeed_tmp RENAME TO OfflineAlpFeed");


            // OfflineUserClient
            database.execSQL("CREATE TABLE OfflineUserClient_tmp"
                + " (id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, userClientJson TEXT, isPending INTEGER NOT NULL)"
            );
            database.execSQL("INSERT INTO OfflineUserClient_tmp (id, userClientJson, isPending)"
                + " SELECT id, userClientJson, 0 from OfflineUserClient"
            );
            database.execSQL("DROP TABLE OfflineUserClient");
            database.execSQL("ALTER TABLE OfflineUserClient_tmp RENAME TO OfflineUserClient");


            // OfflineDocument
            database.execSQL("CREATE TABLE `OfflineDocument_tmp` "
                + "(`id` TEXT NOT NULL, "
                + "`documentJson` TEXT NOT NULL, "
                + "`isPending` INTEGER NOT NULL, "
                + "PRIMARY KEY(`id`, `isPending`))"
            );
            database.execSQL("INSERT INTO OfflineDocument_tmp (id, documentJson, isPending)"
                + " SELECT id, documentJson, 0 from OfflineDocument"
            );
            database.execSQL("DROP TABLE OfflineDocument");
            database.execSQL("ALTER TABLE OfflineDocument_tmp RENAME TO OfflineDocument");

            // OfflineApplicationList
            database.execSQL("CREATE TABLE OfflineApplicationList_tmp"
                + " (id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, applicationListJson TEXT NOT NULL, isPending INTEGER NOT NULL)"
            );
            // As with OfflineUserClient, the old ids are copied as they are, and isPending takes
            // no part in the key.
            database.execSQL("INSERT INTO OfflineApplicationList_tmp (id, applicationListJson, isPending)"
                + " SELECT id, applicationListJson, 0 from OfflineApplicationList"
            );
            database.execSQL("DROP TABLE OfflineApplicationList");
            database.execSQL("ALTER TABLE OfflineApplicationList_tmp RENAME TO OfflineApplicationList");
        }
    };

}
