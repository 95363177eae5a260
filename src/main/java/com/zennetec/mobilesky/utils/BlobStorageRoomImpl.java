/*
 * Implements BlobStorage over the SNBlobEntity table of a Room database, with columns key, value
 * and timestamp. Writes use a prepared insert adapter and three reusable delete statements built
 * once in the constructor. Each write runs in its own transaction and hands its statement back
 * afterwards. Reads build a pooled one-off query per call.
 */
package com.zennetec.mobilesky.utils;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;

public final class BlobStorageRoomImpl implements BlobStorage {
    public BlobStorageRoomImpl(RoomDatabase __db) {
        this.database = __db;
        // INSERT OR REPLACE means a put with an existing key overwrites that row's value and
        // timestamp instead of failing.
        this.insertionAdapter = new EntityInsertionAdapter<CacheEntry>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `SNBlobEntity` (`key`,`value`,`timestamp`) VALUES (?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, CacheEntry value) {
                // Nulls need bindNull; the timestamp is a primitive long and needs no such check.
                if (value.getKey() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getKey());
                }
                if (value.getValue() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindBlob(2, value.getValue());
                }
                stmt.bindLong(3, value.getTimestamp());
            }
        };
        // This statement deletes the single row matching a key and backs remove.
        this.selectStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "Delete FROM SNBlobEntity where `key` = ?";
                return _query;
            }
        };
        // This statement deletes every row whose timestamp is strictly below the argument and
        // backs evictOlderThan; a row stamped exactly at the cutoff stays.
        this.deleteByKeyStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "Delete FROM SNBlobEntity where timestamp < ?";
                return _query;
            }
        };
        this.deleteAllStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "Delete FROM SNBlobEntity";
                return _query;
            }
        };
    }

    public static List<Class<?>> emptyClassList() {
        return Collections.emptyList();
    }

    private final RoomDatabase database;

    private final EntityInsertionAdapter<CacheEntry> insertionAdapter;

    private final SharedSQLiteStatement selectStatement;

    private final SharedSQLiteStatement deleteByKeyStatement;

    private final SharedSQLiteStatement deleteAllStatement;

    @Override
    public byte[] get(final String key) {
        final String _sql = "SELECT value FROM SNBlobEntity WHERE `key` = ?";
        // The query object comes from Room's pool with one argument slot and is released in the
        // finally block so it can be reused.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (key == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, key);
        }
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            final byte[] _result;
            // A missing row and a row whose value is NULL both yield null, so callers cannot tell
            // them apart.
            if (_cursor.moveToFirst()) {
                if (_cursor.isNull(0)) {
                    _result = null;
                } else {
                    _result = _cursor.getBlob(0);
                }
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public void put(final CacheEntry entry) {
        database.assertNotSuspendingTransaction();
        // If insert throws, setTransactionSuccessful is skipped and endTransaction rolls the write
        // back.
        database.beginTransaction();
        try {
            insertionAdapter.insert(entry);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void evictOlderThan(final long timestamp) {
        database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = deleteByKeyStatement.acquire();
        int _argIndex = 1;
        // With rows stamped 100 and 200, a cutoff of 200 deletes only the first.
        _stmt.bindLong(_argIndex, timestamp);
        database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            // The statement is released only after the transaction ends, so it goes back for reuse
            // even when the delete throws.
            deleteByKeyStatement.release(_stmt);
        }
    }

    @Override
    public void remove(final String key) {
        database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = selectStatement.acquire();
        int _argIndex = 1;
        if (key == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, key);
        }
        database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            selectStatement.release(_stmt);
        }
    }

    @Override
    public void removeAll() {
        database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = deleteAllStatement.acquire();
        database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            deleteAllStatement.release(_stmt);
        }
    }
}
