/*
 * Each write (deleteAll, insert) runs as one statement inside its own transaction on the writable
 * database. getValue reads through a query with the key as a bound argument, so the key is never
 * spliced into the SQL text.
 */
package app.keyvalue;

import android.database.Cursor;

import androidx.room.RoomDatabase;

/**
 * The Room implementation of KeyValueDao, written as Room generates it, on the KeyValueEntries
 * table keyed by key.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class KeyValueDao_Impl implements KeyValueDao {

  private final RoomDatabase __db;

  public KeyValueDao_Impl(RoomDatabase __db) {
    this.__db = __db;
  }

  // Begins the transaction, runs the statement with its bound args, then marks it successful.
  // endTransaction sits in finally, so if execSQL throws, the transaction is still closed and
  // rolled back instead of left open.
  private void write(String sql, Object[] args) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __db.getOpenHelper().getWritableDatabase().execSQL(sql, args);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    write("DELETE FROM KeyValueEntries", new Object[0]);
  }

  @Override
  public String getValue(String key) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = __db.query("SELECT value FROM KeyValueEntries WHERE `key` = ?", new Object[] {key});
    try {
      // Both "no row for this key" and "row whose value is NULL" give null. The cursor is closed
      // in finally on every path.
      return _cursor.moveToFirst() && !_cursor.isNull(0) ? _cursor.getString(0) : null;
    } finally {
      _cursor.close();
    }
  }

  @Override
  public void insert(KeyValueEntry entry) {
    write("INSERT OR REPLACE INTO `KeyValueEntries` (`key`, `value`) VALUES (?, ?)", new Object[] {entry.getKey(), entry.getValue()});
  }
}
