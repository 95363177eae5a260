// Stand-in for SQLCipher for Android (net.zetetic:android-database-sqlcipher 4.5.4). Its native
// library (libsqlcipher.so) is built for Android devices only and can't load on the host JVM that
// Robolectric runs on, so this package hands the work on to the framework SQLite
// (androidx.sqlite's FrameworkSQLiteOpenHelperFactory, android.database.sqlite). The passphrase and
// the hook are accepted but NOT applied: the databases are plain, unencrypted SQLite files, and
// SQLCipher's own SQL (PRAGMA key, other sqlcipher_* functions) does nothing or fails; only its
// value-level encryption functions are answered (ValueLevelEncryption.kt), and sqlcipher_export on the
// databases of SQLiteOpenHelper (SQLiteDatabase.java).
package net.sqlcipher.database;

import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory;

public class SupportFactory implements SupportSQLiteOpenHelper.Factory {

    /**
     * The passphrase and the hook are accepted and not applied (see the top of this file).
     */
    public SupportFactory(byte[] passphrase, SQLiteDatabaseHook hook, boolean clearPassphrase) {
    }

    @Override
    public SupportSQLiteOpenHelper create(SupportSQLiteOpenHelper.Configuration configuration) {
        return new ValueLevelEncryptionHelper(new FrameworkSQLiteOpenHelperFactory().create(configuration));
    }
}
