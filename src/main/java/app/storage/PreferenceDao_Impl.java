/*
 * Stores preference values in six SQLite tables, one per value type, each row holding a namespace,
 * a key and one value column. Reads go through queryAll and queryOne, which select the columns in
 * the order namespace, key, value that every RowReader relies on. The getAll methods wrap queryAll
 * in observe, so the list is sent again after each change to the table. Writes go through insert
 * and delete, each inside its own transaction; string sets are stored as JSON array text and
 * booleans as 0 or 1.
 */
package app.storage;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

import io.reactivex.rxjava3.core.BackpressureStrategy;
import io.reactivex.rxjava3.core.Flowable;

/**
 * The Room implementation of PreferenceDao, written by hand as Room would generate it. Each value
 * type has a table keyed by namespace and key. The set methods are used by DaoSharedPreferences to
 * remove an entry: their two arguments are the namespace and the key to remove.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class PreferenceDao_Impl implements PreferenceDao {

  // Table names are spliced, together with the column names, into the SQL text, so only constants
  // from this class may reach those positions; namespace, key and value are always bound as
  // arguments.
  private static final String INT = "intDefs";
  private static final String STRING = "stringDefs";
  private static final String FLOAT = "floatDefs";
  // Shares the column name strVal with STRING but is a separate table, holding JSON text.
  private static final String STRING_SET = "stringSetDefs";
  private static final String LONG = "longDefs";
  private static final String BOOLEAN = "booleanDefs";

  private final RoomDatabase __db;

  public PreferenceDao_Impl(RoomDatabase __db) {
    this.__db = __db;
  }

  //region helpers

  private interface RowReader<T> {
    T read(Cursor cursor);
  }

  // Returns an empty list when the namespace has no rows, and the cursor is closed even if a
  // reader throws.
  private <T> List<T> queryAll(String table, String valueColumn, String nameSpace, RowReader<T> reader) {
    final Cursor _cursor = __db.query("SELECT `namespace`, `key`, `" + valueColumn + "` FROM `" + table + "` WHERE `namespace` = ?",
        new Object[] {nameSpace});
    try {
      final List<T> _result = new ArrayList<T>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(reader.read(_cursor));
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  private <T> T queryOne(String table, String valueColumn, String nameSpace, String key, RowReader<T> reader) {
    final Cursor _cursor = __db.query("SELECT `namespace`, `key`, `" + valueColumn + "` FROM `" + table
        + "` WHERE `namespace` = ? AND `key` = ? LIMIT 1", new Object[] {nameSpace, key});
    try {
      // A missing row and a row whose value column is NULL both give null, so callers cannot tell
      // them apart.
      return _cursor.moveToFirst() && !_cursor.isNull(2) ? reader.read(_cursor) : null;
    } finally {
      _cursor.close();
    }
  }

  /**
   * Emits the rows now and again after every change of the table, until cancelled.
   */
  private <T> Flowable<T> observe(final String table, final Callable<T> query) {
    // The observer is added before the first query, so a change that lands during it still causes
    // another emission. A throw from that first query.call reaches onError through
    // Flowable.create. With LATEST, a slow subscriber gets only the newest list.
    return Flowable.create(emitter -> {
      final InvalidationTracker.Observer _observer = new InvalidationTracker.Observer(table) {
        @Override
        public void onInvalidated(@NonNull Set<String> tables) {
          // Any change to the table re-runs the query, including changes in other namespaces, so
          // an identical list may be sent again.
          if (!emitter.isCancelled()) {
            try {
              emitter.onNext(query.call());
            } catch (Exception e) {
              // tryOnError drops the error instead of delivering it when the stream has already
              // ended.
              emitter.tryOnError(e);
            }
          }
        }
      };
      __db.getInvalidationTracker().addObserver(_observer);
      // Cancelling the subscription removes the observer, so no query runs for a stream no one
      // reads.
      emitter.setCancellable(() -> __db.getInvalidationTracker().removeObserver(_observer));
      emitter.onNext(query.call());
    }, BackpressureStrategy.LATEST);
  }

  private long insert(String table, String valueColumn, String nameSpace, String key, Object value) {
    // Fails fast inside a suspending transaction. If execSQL throws, endTransaction runs without
    // setTransactionSuccessful and the write is rolled back.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final SupportSQLiteDatabase _db = __db.getOpenHelper().getWritableDatabase();
      // INSERT OR REPLACE replaces a row that conflicts on the table's unique constraint instead
      // of failing.
      _db.execSQL("INSERT OR REPLACE INTO `" + table + "` (`namespace`, `key`, `" + valueColumn + "`) VALUES (?, ?, ?)",
          new Object[] {nameSpace, key, value});
      __db.setTransactionSuccessful();
      // 1 is returned on every successful write; it is not the row id.
      return 1L;
    } finally {
      __db.endTransaction();
    }
  }

  private void delete(String table, String nameSpace, String key) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __db.getOpenHelper().getWritableDatabase()
          .execSQL("DELETE FROM `" + table + "` WHERE `namespace` = ? AND `key` = ?", new Object[] {nameSpace, key});
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  private static String toJson(Set<String> values) {
    // A null set is stored as an empty array, so it reads back as an empty set, not null.
    return new JSONArray(values != null ? values : new LinkedHashSet<String>()).toString();
  }

  private static Set<String> fromJson(String json) {
    // LinkedHashSet keeps the stored order and drops repeats: ["a","b","a"] reads back as a, b.
    final Set<String> _values = new LinkedHashSet<String>();
    try {
      final JSONArray _array = new JSONArray(json);
      for (int _i = 0; _i < _array.length(); _i++) {
        _values.add(_array.getString(_i));
      }
    } catch (JSONException ignored) {
    }
    return _values;
  }

  private static final RowReader<IntEntry> INT_READER =
      c -> new IntEntry(c.getString(0), c.getString(1), c.getInt(2));
  private static final RowReader<StringEntry> STRING_READER =
      c -> new StringEntry(c.getString(0), c.getString(1), c.getString(2));
  private static final RowReader<FloatEntry> FLOAT_READER =
      c -> new FloatEntry(c.getString(0), c.getString(1), c.getFloat(2));
  private static final RowReader<StringSetEntry> STRING_SET_READER =
      c -> new StringSetEntry(c.getString(0), c.getString(1), fromJson(c.getString(2)));
  private static final RowReader<NamespacedLongValue> LONG_READER =
      c -> new NamespacedLongValue(c.getString(0), c.getString(1), c.getLong(2));
  // Any nonzero int reads as true: 0 is false, 1 and 2 are true.
  private static final RowReader<BooleanPreference> BOOLEAN_READER =
      c -> new BooleanPreference(c.getString(0), c.getString(1), c.getInt(2) != 0);

  //endregion

  @Override
  public Flowable<List<IntEntry>> getAllInt(String nameSpace) {
    return observe(INT, () -> queryAll(INT, "intVal", nameSpace, INT_READER));
  }

  @Override
  public Flowable<List<StringEntry>> getAllString(String nameSpace) {
    return observe(STRING, () -> queryAll(STRING, "strVal", nameSpace, STRING_READER));
  }

  @Override
  public Flowable<List<FloatEntry>> getAllFloat(String nameSpace) {
    return observe(FLOAT, () -> queryAll(FLOAT, "floatVal", nameSpace, FLOAT_READER));
  }

  @Override
  public Flowable<List<StringSetEntry>> getAllStringSet(String nameSpace) {
    return observe(STRING_SET, () -> queryAll(STRING_SET, "strVal", nameSpace, STRING_SET_READER));
  }

  @Override
  public Flowable<List<NamespacedLongValue>> getAllLong(String nameSpace) {
    return observe(LONG, () -> queryAll(LONG, "longVal", nameSpace, LONG_READER));
  }

  @Override
  public Flowable<List<BooleanPreference>> getAllBoolean(String nameSpace) {
    return observe(BOOLEAN, () -> queryAll(BOOLEAN, "boolVal", nameSpace, BOOLEAN_READER));
  }

  @Override
  public Integer getInt(String nameSpace, String key) {
    final IntEntry _entry = queryOne(INT, "intVal", nameSpace, key, INT_READER);
    // A missing row gives null, not a default value.
    return _entry != null ? _entry.getValue() : null;
  }

  @Override
  public void setInt(String nameSpace, String key) {
    delete(INT, nameSpace, key);
  }

  @Override
  public long insertInt(IntEntry entry) {
    return insert(INT, "intVal", entry.getName(), entry.getKey(), entry.getValue());
  }

  @Override
  public String getString(String nameSpace, String key) {
    final StringEntry _entry = queryOne(STRING, "strVal", nameSpace, key, STRING_READER);
    return _entry != null ? _entry.getValue() : null;
  }

  @Override
  public void setString(String nameSpace, String key) {
    delete(STRING, nameSpace, key);
  }

  @Override
  public long insertString(StringEntry entry) {
    return insert(STRING, "strVal", entry.getName(), entry.getKey(), entry.getValue());
  }

  @Override
  public Float getFloat(String nameSpace, String key) {
    final FloatEntry _entry = queryOne(FLOAT, "floatVal", nameSpace, key, FLOAT_READER);
    return _entry != null ? _entry.getValue() : null;
  }

  @Override
  public void setFloat(String nameSpace, String key) {
    delete(FLOAT, nameSpace, key);
  }

  @Override
  public long insertFloat(FloatEntry entry) {
    return insert(FLOAT, "floatVal", entry.getName(), entry.getKey(), entry.getValue());
  }

  @Override
  public StringSetEntry getStringSet(String nameSpace, String key) {
    return queryOne(STRING_SET, "strVal", nameSpace, key, STRING_SET_READER);
  }

  @Override
  public void setStringSet(String nameSpace, String key) {
    // Removes the whole set under the key, not single members.
    delete(STRING_SET, nameSpace, key);
  }

  @Override
  public long insertStringSet(StringSetEntry entry) {
    return insert(STRING_SET, "strVal", entry.getName(), entry.getKey(), toJson(entry.getValue()));
  }

  @Override
  public Long getLong(String nameSpace, String key) {
    final NamespacedLongValue _entry = queryOne(LONG, "longVal", nameSpace, key, LONG_READER);
    return _entry != null ? _entry.getValue() : null;
  }

  @Override
  public void setLong(String nameSpace, String key) {
    delete(LONG, nameSpace, key);
  }

  @Override
  public long insertLong(NamespacedLongValue entry) {
    return insert(LONG, "longVal", entry.getName(), entry.getKey(), entry.getValue());
  }

  @Override
  public Boolean getBoolean(String nameSpace, String key) {
    final BooleanPreference _entry = queryOne(BOOLEAN, "boolVal", nameSpace, key, BOOLEAN_READER);
    return _entry != null ? _entry.getValue() : null;
  }

  @Override
  public void setBoolean(String nameSpace, String key) {
    delete(BOOLEAN, nameSpace, key);
  }

  @Override
  public long insertBoolean(BooleanPreference entry) {
    // Booleans are written as 1 or 0, matching BOOLEAN_READER.
    return insert(BOOLEAN, "boolVal", entry.getName(), entry.getKey(), entry.getValue() ? 1 : 0);
  }
}
