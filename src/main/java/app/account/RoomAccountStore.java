/*
 * Implements AccountStore over a Room table AccountEntity with text columns account and userData.
 * AccountDataCodec turns an Account and a user-data map into strings for binding, and turns column
 * strings back when reading. Writes reuse compiled statements and each runs inside its own
 * transaction. Reads acquire a RoomSQLiteQuery, scan a cursor, then close the cursor and release
 * the query in finally. Rows are matched by the serialized account string, so lookup, update and
 * delete find a row only when the codec produces the same string it stored.
 */
package app.account;

import android.accounts.Account;
import android.database.Cursor;

import androidx.annotation.NonNull;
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
import java.util.Map;

public final class RoomAccountStore implements AccountStore {

    private final RoomDatabase __db;
    /**
     * One codec instance serves both directions, for the insertion adapter and for every query.
     */
    private final AccountDataCodec converter;
    /**
     * Uses INSERT OR REPLACE: inserting a row that hits a uniqueness conflict replaces the
     * existing row instead of throwing.
     */
    private final EntityInsertionAdapter<AccountData> __insertionAdapterOfAccountData;

    /**
     * Shared statements compile their SQL once and are reused. Each acquire must be paired with
     * release after execution.
     */
    private final SharedSQLiteStatement __preparedStmtOfRemoveAccount;
    private final SharedSQLiteStatement __preparedStmtOfUpdateUserData;

    public RoomAccountStore(@NonNull final RoomDatabase __db) {
        this.converter = new AccountDataCodec();
        this.__db = __db;
        this.__insertionAdapterOfAccountData = new EntityInsertionAdapter<AccountData>(__db) {
            public String createQuery() {
                return "INSERT OR REPLACE INTO `AccountEntity` (`account`,`userData`) VALUES (?,?)";
            }

            public void bind(SupportSQLiteStatement stmt, AccountData entity) {
                String _tmp;
                // Bind index 1 is the account column and index 2 is userData, matching the column
                // order in the INSERT. A null from the codec is bound as SQL NULL.
                _tmp = RoomAccountStore.this.converter.serializeAccount(entity.getAccount());
                if (_tmp == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, _tmp);
                }

                String _tmp_1;
                _tmp_1 = RoomAccountStore.this.converter.serializeUserData(entity.getUserData());
                if (_tmp_1 == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, _tmp_1);
                }
            }
        };

        this.__preparedStmtOfRemoveAccount = new SharedSQLiteStatement(__db) {
            public String createQuery() {
                return "Delete FROM AccountEntity where account = ?";
            }
        };

        this.__preparedStmtOfUpdateUserData = new SharedSQLiteStatement(__db) {
            public String createQuery() {
                return "UPDATE AccountEntity SET userData  = ? WHERE account = ?";
            }
        };
    }

    public static List<Class<?>> getEmptyClassList() {
        return Collections.emptyList();
    }

    public List<Account> getAccounts() {
        final String _sql = "SELECT account FROM AccountEntity";
        // The second argument is the number of bind parameters; this query has none.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // Room's guard that this blocking call is not made from inside a suspending transaction.
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // The row count from the cursor sizes the list up front.
            final List<Account> _result = new ArrayList<Account>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final String _tmp;
                if (_cursor.isNull(0)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getString(0);
                }
                // A NULL column reaches the codec as null, and whatever it returns is added,
                // possibly null.
                final Account _item = converter.deserializeAccount(_tmp);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            // Returns the query object to Room's pool. It must not be used after this.
            _statement.release();
        }
    }

    public void removeAccount(Account account) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfRemoveAccount.acquire();
        int _argIndex = 1;
        final String _tmp;
        _tmp = converter.serializeAccount(account);
        if (_tmp == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, _tmp);
        }
        __db.beginTransaction();
        try {
            // The returned count of deleted rows is ignored, so removing an unknown account
            // silently does nothing.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            // Without setTransactionSuccessful, for example after an exception, ending the
            // transaction rolls the delete back.
            __db.endTransaction();
            // Hands the statement back for reuse. This happens only after the transaction has
            // ended.
            __preparedStmtOfRemoveAccount.release(_stmt);
        }
    }

    public void updateUserData(Account account, Map<String, String> data) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateUserData.acquire();
        int _argIndex = 1;
        final String _tmp;
        // Bind order follows the SQL: index 1 is the new userData and index 2 is the account in
        // the WHERE clause. For example, updateUserData(acc, {"k":"v"}) binds the serialized map
        // first, then the serialized acc.
        _tmp = converter.serializeUserData(data);
        if (_tmp == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, _tmp);
        }
        _argIndex = 2;
        final String _tmp_1;
        _tmp_1 = converter.serializeAccount(account);
        if (_tmp_1 == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, _tmp_1);
        }
        __db.beginTransaction();
        try {
            // An account with no row gives zero updated rows; nothing is inserted and no error is
            // raised.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfUpdateUserData.release(_stmt);
        }
    }

    public void insertAccount(AccountData account) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // The adapter binds through the anonymous bind method above and runs the INSERT OR
            // REPLACE.
            __insertionAdapterOfAccountData.insert(account);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    public AccountData findAccount(Account account) {
        final String _sql = "SELECT * FROM AccountEntity WHERE account = ?";
        // One bind parameter, the serialized account for the WHERE clause.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        final String _tmp;
        _tmp = converter.serializeAccount(account);
        if (_tmp == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // SELECT * returns columns by name, so their indexes are looked up; a missing column
            // throws IllegalArgumentException.
            final int _cursorIndexOfAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "account");
            final int _cursorIndexOfUserData = CursorUtil.getColumnIndexOrThrow(_cursor, "userData");
            final AccountData _result;
            // Only the first matching row is read; further matches are ignored.
            if (_cursor.moveToFirst()) {
                final Account _tmpAccount;
                final String _tmp_1;
                if (_cursor.isNull(_cursorIndexOfAccount)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getString(_cursorIndexOfAccount);
                }
                _tmpAccount = converter.deserializeAccount(_tmp_1);
                final Map<String, String> _tmpUserData;
                final String _tmp_2;
                if (_cursor.isNull(_cursorIndexOfUserData)) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = _cursor.getString(_cursorIndexOfUserData);
                }
                _tmpUserData = converter.deserializeUserData(_tmp_2);
                _result = new AccountData(_tmpAccount, _tmpUserData);
            } else {
                // No matching row gives null, not an empty AccountData.
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
