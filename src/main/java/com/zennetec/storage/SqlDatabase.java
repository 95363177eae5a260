package com.zennetec.storage;

import android.database.Cursor;

import app.storage.SqlOpener;
import app.storage.StorageFlusher;

import net.sqlcipher.database.SQLiteDatabase;

/**
 * The encrypted SQL database that scripts run their SQL against. It stays closed until open; every
 * call before that, or after the connection is dropped, throws NotConnectedException.
 */
public class SqlDatabase {

    /**
     * Opens the database file with its key.
     */
    public interface SqlOpenHelper {
        SQLiteDatabase getWritableDatabase(String key);

        void close();
    }

    /**
     * Thrown while no connection is open.
     */
    public static class NotConnectedException extends IllegalStateException {
        public NotConnectedException() {
            super("The database connection is closed.");
        }
    }

    private final String key;

    private final SqlOpener opener;

    private final StorageFlusher libraryLoader;

    private SqlOpenHelper helper;

    private SQLiteDatabase connection;

    public SqlDatabase(String key, SqlOpener opener, StorageFlusher libraryLoader) {
        this.key = key;
        this.opener = opener;
        this.libraryLoader = libraryLoader;
    }

    /**
     * Loads the cipher library and opens (or creates) the database file.
     */
    public synchronized void open(String name, int version) {
        libraryLoader.flush();
        helper = opener.openDatabase(name, version);
        connection = helper.getWritableDatabase(key);
    }

    /**
     * The open connection.
     *
     * @throws NotConnectedException when none is open
     */
    public synchronized SQLiteDatabase getConnection() {
        if (connection == null || !connection.isOpen()) {
            throw new NotConnectedException();
        }
        return connection;
    }

    public void execute(String sql) {
        getConnection().execSQL(sql);
    }

    public Cursor query(String sql) {
        return getConnection().rawQuery(sql, new Object[0]);
    }

    /**
     * Closes the connection; later calls throw NotConnectedException until open runs again.
     */
    public synchronized void close() {
        if (helper != null) {
            helper.close();
        }
        helper = null;
        connection = null;
    }
}
