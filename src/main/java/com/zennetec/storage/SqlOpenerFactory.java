/*
 * Turns a file name and version into a SqlDatabase.SqlOpenHelper backed by an SQLCipher
 * SQLiteOpenHelper. The context, cursor factory and hook are taken from their providers each time
 * openDatabase runs, not when the factory is built. The returned adapter only forwards
 * getWritableDatabase with its key, and close, to that helper, so whoever opens it must close it.
 * Instances come only from create, since the constructor is private.
 */
package com.zennetec.storage;

import android.content.Context;

import app.storage.SqlOpener;

import javax.inject.Provider;

import net.sqlcipher.database.SQLiteDatabase;
import net.sqlcipher.database.SQLiteDatabaseHook;
import net.sqlcipher.database.SQLiteOpenHelper;

/**
 * Opens SQL database files of the app's context with the cipher hook and cursor factory. The files
 * are plain stores for SQL that scripts run, so creating and upgrading them needs nothing.
 */
public final class SqlOpenerFactory implements SqlOpener {

    private final Provider<Context> contextProvider;

    private final Provider<SQLiteDatabase.CursorFactory> cursorFactoryProvider;

    private final Provider<SQLiteDatabaseHook> hookProvider;

    private SqlOpenerFactory(Provider<Context> contextProvider,
                             Provider<SQLiteDatabase.CursorFactory> cursorFactoryProvider,
                             Provider<SQLiteDatabaseHook> hookProvider) {
        this.contextProvider = contextProvider;
        this.cursorFactoryProvider = cursorFactoryProvider;
        this.hookProvider = hookProvider;
    }

    public static SqlOpenerFactory create(Provider<Context> contextProvider,
                                          Provider<SQLiteDatabase.CursorFactory> cursorFactoryProvider,
                                          Provider<SQLiteDatabaseHook> hookProvider) {
        return new SqlOpenerFactory(contextProvider, cursorFactoryProvider, hookProvider);
    }

    @Override
    public SqlDatabase.SqlOpenHelper openDatabase(String name, int version) {
        // Each call builds a new helper, so two opens of the same name give two separate helpers.
        final SQLiteOpenHelper helper = new SQLiteOpenHelper(contextProvider.get(), name,
                cursorFactoryProvider.get(), version, hookProvider.get()) {
            // With onCreate and onUpgrade both empty, the helper creates the file and records the
            // version but makes no tables, and a higher version changes only the stored version
            // number.
            @Override
            public void onCreate(SQLiteDatabase db) {
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
        // The key is supplied when the database is opened, not when the helper is built.
        return new SqlDatabase.SqlOpenHelper() {
            @Override
            public SQLiteDatabase getWritableDatabase(String key) {
                return helper.getWritableDatabase(key);
            }

            @Override
            public void close() {
                helper.close();
            }
        };
    }
}
