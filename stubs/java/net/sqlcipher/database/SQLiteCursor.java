// Stand-in for SQLCipher for Android (see SupportFactory): the framework's SQLite cursor.
package net.sqlcipher.database;

import net.sqlcipher.Cursor;

public class SQLiteCursor extends android.database.sqlite.SQLiteCursor implements Cursor {
    public SQLiteCursor(SQLiteDatabase db, SQLiteCursorDriver driver, String editTable, SQLiteQuery query) {
        super(driver.driver, editTable, query.query);
    }
}
