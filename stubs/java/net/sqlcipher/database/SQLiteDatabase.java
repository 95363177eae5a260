// Stand-in for SQLCipher for Android's database (see SupportFactory): a framework SQLite database
// (android.database.sqlite, which Robolectric runs natively); nothing is encrypted.
package net.sqlcipher.database;

import android.content.Context;

import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

public class SQLiteDatabase {

    public interface CursorFactory {
        net.sqlcipher.Cursor newCursor(SQLiteDatabase db, SQLiteCursorDriver masterQuery, String editTable,
                                       SQLiteQuery query);
    }

    private final android.database.sqlite.SQLiteDatabase db;

    private final CursorFactory factory;

    SQLiteDatabase(android.database.sqlite.SQLiteDatabase db, CursorFactory factory) {
        this.db = db;
        this.factory = factory;
    }

    /**
     * SQLCipher loads its native library here; the framework SQLite needs none.
     */
    public static void loadLibs(Context context) {
    }

    /**
     * The passphrase's UTF-8 bytes.
     */
    public static byte[] getBytes(char[] data) {
        ByteBuffer bytes = StandardCharsets.UTF_8.encode(CharBuffer.wrap(data));
        return Arrays.copyOfRange(bytes.array(), bytes.position(), bytes.limit());
    }

    public boolean isOpen() {
        return db.isOpen();
    }

    public void execSQL(String sql) {
        db.execSQL(sql);
    }

    public android.database.Cursor query(String sql) {
        return rawQuery(sql, null);
    }

    /**
     * Runs the query with the database's cursor factory, when it has one.
     */
    public android.database.Cursor rawQuery(String sql, Object[] args) {
        String[] selectionArgs = null;
        if (args != null) {
            selectionArgs = new String[args.length];
            for (int i = 0; i < args.length; i++) {
                selectionArgs[i] = String.valueOf(args[i]);
            }
        }
        android.database.sqlite.SQLiteDatabase.CursorFactory cursors = factory == null ? null
                : (frameworkDb, driver, editTable, query) ->
                        factory.newCursor(this, new SQLiteCursorDriver(driver), editTable, new SQLiteQuery(query));
        return db.rawQueryWithFactory(cursors, sql, selectionArgs, null);
    }
}
