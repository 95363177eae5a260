package app.scripts;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Completable;

/**
 * The Room implementation of ScriptDao, written as Room generates it, on the Scripts table keyed by
 * scriptEnvironment. Inserting a script for an environment again replaces its row.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ScriptDao_Impl extends ScriptDao {

  private static final String COLUMNS = "`scriptEnvironment`, `version`, `script`, `scriptVariables`";

  private final RoomDatabase __db;

  public ScriptDao_Impl(RoomDatabase __db) {
    this.__db = __db;
  }

  private static ScriptEntity read(Cursor _cursor) {
    return new ScriptEntity(_cursor.getString(0), _cursor.isNull(1) ? null : _cursor.getString(1),
        _cursor.getString(2), _cursor.isNull(3) ? null : _cursor.getString(3));
  }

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
  public List<ScriptEntity> findAll() {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = __db.query("SELECT " + COLUMNS + " FROM `Scripts`", null);
    try {
      final List<ScriptEntity> _result = new ArrayList<ScriptEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(read(_cursor));
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  @Override
  public void clear() {
    write("DELETE FROM `Scripts`", new Object[0]);
  }

  @Override
  public ScriptEntity findScript(String scriptEnvironment) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = __db.query("SELECT " + COLUMNS + " FROM `Scripts` WHERE `scriptEnvironment` = ?",
        new Object[] {scriptEnvironment});
    try {
      return _cursor.moveToFirst() ? read(_cursor) : null;
    } finally {
      _cursor.close();
    }
  }

  @Override
  public String findVariables(String scriptEnvironment) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = __db.query("SELECT `scriptVariables` FROM `Scripts` WHERE `scriptEnvironment` = ?",
        new Object[] {scriptEnvironment});
    try {
      return _cursor.moveToFirst() && !_cursor.isNull(0) ? _cursor.getString(0) : null;
    } finally {
      _cursor.close();
    }
  }

  @Override
  public Completable insert(final ScriptEntity script) {
    return Completable.fromAction(() -> write("INSERT OR REPLACE INTO `Scripts` (" + COLUMNS + ") VALUES (?, ?, ?, ?)",
        new Object[] {script.getScriptEnvironment(), script.getVersion(), script.getScript(), script.getScriptVariables()}));
  }

  @Override
  public Completable updateVariables(final String scriptEnvironment, final String scriptVariables) {
    return Completable.fromAction(() -> write("UPDATE `Scripts` SET `scriptVariables` = ? WHERE `scriptEnvironment` = ?",
        new Object[] {scriptVariables, scriptEnvironment}));
  }
}
