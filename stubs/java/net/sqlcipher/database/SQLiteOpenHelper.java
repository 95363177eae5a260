// Stand-in for SQLCipher for Android's open helper (see SupportFactory): a framework SQLiteOpenHelper;
// the key and the hook are accepted, nothing is encrypted.
package net.sqlcipher.database;

import android.content.Context;

/**
 * Forwards create and upgrade from a framework SQLiteOpenHelper; unlike SQLCipher, which keys the
 * file with the password and runs the hook, it ignores both.
 */
public abstract class SQLiteOpenHelper {

    private final android.database.sqlite.SQLiteOpenHelper helper;

    private final SQLiteDatabase.CursorFactory factory;

    public SQLiteOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version,
                            SQLiteDatabaseHook hook) {
        this.factory = factory;
        this.helper = new android.database.sqlite.SQLiteOpenHelper(context, name, null, version) {
            @Override
            public void onCreate(android.database.sqlite.SQLiteDatabase db) {
                SQLiteOpenHelper.this.onCreate(new SQLiteDatabase(db, factory));
            }

            @Override
            public void onUpgrade(android.database.sqlite.SQLiteDatabase db, int oldVersion, int newVersion) {
                SQLiteOpenHelper.this.onUpgrade(new SQLiteDatabase(db, factory), oldVersion, newVersion);
            }
        };
    }

    public abstract void onCreate(SQLiteDatabase db);

    public abstract void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion);

    public SQLiteDatabase getWritableDatabase(String password) {
        return new SQLiteDatabase(helper.getWritableDatabase(), factory);
    }

    public void close() {
        helper.close();
    }
}
