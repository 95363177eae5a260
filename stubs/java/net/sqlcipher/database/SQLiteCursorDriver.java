// Stand-in for SQLCipher for Android (see SupportFactory): carries the framework's cursor driver to
// a SQLiteDatabase.CursorFactory.
package net.sqlcipher.database;

public final class SQLiteCursorDriver {
    final android.database.sqlite.SQLiteCursorDriver driver;

    SQLiteCursorDriver(android.database.sqlite.SQLiteCursorDriver driver) {
        this.driver = driver;
    }
}
