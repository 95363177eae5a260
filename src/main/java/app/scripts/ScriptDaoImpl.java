/*
 * Room-style implementation of ScriptDao over one Scripts table holding four text columns:
 * scriptEnvironment, version, script and scriptVariables. Reads and clear() run at once on the
 * calling thread, while insert() and updateVariables() return a Completable that does nothing
 * until it is subscribed and then writes inside a transaction. Shared statements are acquired
 * before use and released in a finally block, and every query object and cursor is closed or
 * released there too, so a failed step still returns them.
 */
package app.scripts;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import io.reactivex.Completable;

public final class ScriptDaoImpl extends ScriptDao {
    /**
     * All statements and transactions run on this database; each write pairs beginTransaction with
     * endTransaction in a finally block.
     */
    private final RoomDatabase __db;

    /**
     * Uses INSERT OR REPLACE, so a row that collides on a unique key is replaced instead of making
     * insert() fail.
     */
    private final EntityInsertionAdapter<ScriptEntity> __insertionAdapterOfScriptEntity;

    private final SharedSQLiteStatement __preparedStmtOfClear;

    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    /**
     * Binds the new variables at index 1 and the environment at index 2, matching SET before WHERE
     * in its SQL.
     */
    private final SharedSQLiteStatement __preparedStmtOfUpdateVariables;

    public ScriptDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfScriptEntity = new EntityInsertionAdapter<ScriptEntity>(__db) {
            @Override
            public String createQuery() {
                // The column order here fixes the bind indices 1 to 4 used in bind() below.
                return "INSERT OR REPLACE INTO `Scripts` (`scriptEnvironment`,`version`,`script`,`scriptVariables`) VALUES (?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, ScriptEntity value) {
                // Each field is checked so that a null value is stored as SQL NULL; the same
                // pattern repeats for all four columns.
                if (value.getScriptEnvironment() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getScriptEnvironment());
                }
                if (value.getVersion() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getVersion());
                }
                if (value.getScript() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getScript());
                }
                if (value.getScriptVariables() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getScriptVariables());
                }
            }
        };
        this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM Scripts WHERE scriptEnvironment = ?";
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM Scripts";
            }
        };
        this.__preparedStmtOfUpdateVariables = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "UPDATE Scripts SET scriptVariables = ? WHERE scriptEnvironment = ?";
            }
        };
    }

    /**
     * No type converters are needed because every column is read and written as a plain string.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public void clear() {
        // Room's check that this blocking call is not made from inside a suspending transaction.
        __db.assertNotSuspendingTransaction();
        // The statement is taken before the transaction opens and is released in finally after it
        // ends, so it is returned even when the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
            // Runs DELETE FROM Scripts with no WHERE clause, so clear() removes every row, not one
            // environment's row.
            _stmt.executeUpdateDelete();
            // Without this call endTransaction() rolls the delete back.
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteAll.release(_stmt);
        }
    }

    @Override
    public ScriptEntity findScript(String scriptEnvironment) {
        // Returns only the first matching row; if several rows share an environment, the rest are
        // ignored.
        final String _sql = "SELECT * FROM Scripts WHERE scriptEnvironment = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null argument binds NULL, and because "= NULL" never matches in SQL, a null
        // environment always yields a null result.
        if (scriptEnvironment == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, scriptEnvironment);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Column indexes are looked up by name, so the column order of SELECT * does not
            // matter; a missing column throws here.
            final int _cursorIndexOfScriptEnvironment = CursorUtil.getColumnIndexOrThrow(_cursor, "scriptEnvironment");
            final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
            final int _cursorIndexOfScript = CursorUtil.getColumnIndexOrThrow(_cursor, "script");
            final int _cursorIndexOfScriptVariables = CursorUtil.getColumnIndexOrThrow(_cursor, "scriptVariables");
            final ScriptEntity _result;
            // moveToFirst() is false on an empty result, which makes the method return null
            // instead of throwing.
            if (_cursor.moveToFirst()) {
                final String _tmpScriptEnvironment;
                if (_cursor.isNull(_cursorIndexOfScriptEnvironment)) {
                    _tmpScriptEnvironment = null;
                } else {
                    _tmpScriptEnvironment = _cursor.getString(_cursorIndexOfScriptEnvironment);
                }
                final String _tmpVersion;
                if (_cursor.isNull(_cursorIndexOfVersion)) {
                    _tmpVersion = null;
                } else {
                    _tmpVersion = _cursor.getString(_cursorIndexOfVersion);
                }
                final String _tmpScript;
                if (_cursor.isNull(_cursorIndexOfScript)) {
                    _tmpScript = null;
                } else {
                    _tmpScript = _cursor.getString(_cursorIndexOfScript);
                }
                final String _tmpScriptVariables;
                if (_cursor.isNull(_cursorIndexOfScriptVariables)) {
                    _tmpScriptVariables = null;
                } else {
                    _tmpScriptVariables = _cursor.getString(_cursorIndexOfScriptVariables);
                }
                // Argument order is environment, version, script, variables, the same order as the
                // insert columns.
                _result = new ScriptEntity(_tmpScriptEnvironment,_tmpVersion,_tmpScript,_tmpScriptVariables);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            // Closing the cursor and releasing the query in finally keeps both from leaking when
            // reading a row throws.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public String findVariables(String scriptEnvironment) {
        // Null comes back both when no row matches and when the row's scriptVariables is NULL, so
        // callers cannot tell the two cases apart from the result.
        final String _sql = "SELECT scriptVariables FROM Scripts WHERE scriptEnvironment = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (scriptEnvironment == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, scriptEnvironment);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final String _result;
            if (_cursor.moveToFirst()) {
                if (_cursor.isNull(0)) {
                    _result = null;
                } else {
                    // Index 0 is the only selected column, so no lookup by name is needed.
                    _result = _cursor.getString(0);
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
    public List<ScriptEntity> findAll() {
        final String _sql = "SELECT * FROM Scripts";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfScriptEnvironment = CursorUtil.getColumnIndexOrThrow(_cursor, "scriptEnvironment");
            final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
            final int _cursorIndexOfScript = CursorUtil.getColumnIndexOrThrow(_cursor, "script");
            final int _cursorIndexOfScriptVariables = CursorUtil.getColumnIndexOrThrow(_cursor, "scriptVariables");
            // The list is sized from the row count; an empty table gives an empty list, never
            // null.
            final List<ScriptEntity> _result = new ArrayList<ScriptEntity>(_cursor.getCount());
            // The cursor starts before the first row, so moveToNext() visits each row exactly
            // once.
            while(_cursor.moveToNext()) {
                final ScriptEntity _item;
                final String _tmpScriptEnvironment;
                if (_cursor.isNull(_cursorIndexOfScriptEnvironment)) {
                    _tmpScriptEnvironment = null;
                } else {
                    _tmpScriptEnvironment = _cursor.getString(_cursorIndexOfScriptEnvironment);
                }
                final String _tmpVersion;
                if (_cursor.isNull(_cursorIndexOfVersion)) {
                    _tmpVersion = null;
                } else {
                    _tmpVersion = _cursor.getString(_cursorIndexOfVersion);
                }
                final String _tmpScript;
                if (_cursor.isNull(_cursorIndexOfScript)) {
                    _tmpScript = null;
                } else {
                    _tmpScript = _cursor.getString(_cursorIndexOfScript);
                }
                final String _tmpScriptVariables;
                if (_cursor.isNull(_cursorIndexOfScriptVariables)) {
                    _tmpScriptVariables = null;
                } else {
                    _tmpScriptVariables = _cursor.getString(_cursorIndexOfScriptVariables);
                }
                _item = new ScriptEntity(_tmpScriptEnvironment,_tmpVersion,_tmpScript,_tmpScriptVariables);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public Completable insert(final ScriptEntity script) {
        // fromCallable defers the write: nothing happens until subscription, each subscription
        // repeats the insert, and a thrown exception reaches the subscriber as onError.
        return Completable.fromCallable(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                __db.beginTransaction();
                try {
                    // If this throws, setTransactionSuccessful() is skipped, so endTransaction()
                    // rolls back and the Completable fails.
                    __insertionAdapterOfScriptEntity.insert(script);
                    __db.setTransactionSuccessful();
                } finally {
                    __db.endTransaction();
                }
                // Callable<Void> needs a return value; null is the only value of type Void.
                return null;
            }
        });
    }

    @Override
    public Completable updateVariables(final String scriptEnvironment, final String scriptVariables) {
        return Completable.fromCallable(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                // The statement is acquired inside call(), so each subscription binds its own
                // values and releases the statement in finally.
                final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateVariables.acquire();
                int _argIndex = 1;
                if (scriptVariables == null) {
                    _stmt.bindNull(_argIndex);
                } else {
                    _stmt.bindString(_argIndex, scriptVariables);
                }
                _argIndex = 2;
                if (scriptEnvironment == null) {
                    _stmt.bindNull(_argIndex);
                } else {
                    _stmt.bindString(_argIndex, scriptEnvironment);
                }
                __db.beginTransaction();
                try {
                    // An UPDATE that matches no row is not an error: the Completable still
                    // completes, and no row is created for an unknown environment.
                    _stmt.executeUpdateDelete();
                    __db.setTransactionSuccessful();
                } finally {
                    __db.endTransaction();
                    __preparedStmtOfUpdateVariables.release(_stmt);
                }
                return null;
            }
        });
    }
}
