// Stand-in for SQLCipher for Android (see SupportFactory): carries the framework's compiled query to
// a SQLiteDatabase.CursorFactory.
package net.sqlcipher.database;

public final class SQLiteQuery {
    final android.database.sqlite.SQLiteQuery query;

    SQLiteQuery(android.database.sqlite.SQLiteQuery query) {
        this.query = query;
    }
}
