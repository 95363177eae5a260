/*
 * Stores and reads the branding settings in the BrandingSettings table through Room. The
 * constructor compiles two reusable statements: an INSERT OR REPLACE whose bind step fills 35
 * placeholders from a BrandingSettings and its nested BrandingProperties, and a DELETE of all
 * rows. insert and deleteAll each run their statement inside a database transaction. get runs a
 * one-row SELECT and turns each column back into a field, mapping SQL NULL to Java null. The
 * column list in the INSERT text, the indexes used in bind and the names read in get must all
 * agree, or a value comes back in a different field from the one it was written from.
 */
package com.zennetec.nowchat.repo;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.rxjava3.RxRoom;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.zennetec.nowchat.network.BrandingProperties;
import com.zennetec.nowchat.network.BrandingSettings;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room DAO for the single BrandingSettings row. BrandingProperties is an embedded column group,
 * rebuilt on read only when one of its columns is set.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class BrandingSettingsDao_Impl extends BrandingSettingsDao {
  // The database that every statement, transaction and query in this class runs against; it is
  // also handed to the insertion adapter and the shared statement so they compile on it.
  private final RoomDatabase __db;

  // Wraps the compiled INSERT OR REPLACE; its insert call binds one entity through bind below and
  // then executes the statement.
  private final EntityInsertionAdapter<BrandingSettings> __insertionAdapterOfBrandingSettings;

  // Holds one compiled DELETE that acquire lends out and release must give back, as deleteAll does
  // in its finally block.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public BrandingSettingsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfBrandingSettings = new EntityInsertionAdapter<BrandingSettings>(__db) {
      @Override
      public String createQuery() {
        // Placeholders are numbered from 1 in column order: the five support strings at 1 to 5,
        // singleton at 6 and the 29 branding property columns at 7 to 35. Because singleton is the
        // table's primary key, a second insert with the same singleton value replaces the stored
        // row instead of failing, which keeps the table at one row as long as callers keep that
        // value fixed.
        return "INSERT OR REPLACE INTO `BrandingSettings` (`contactSupportPrimaryText`,`supportEmail`,`supportEmailLabel`,`supportPhone`,`supportPhoneLabel`,`singleton`,`agent_bubble_bg_color`,`agent_bubble_font_color`,`bg_color`,`bot_bubble_bg_color`,`bot_bubble_font_color`,`bubble_bg_color`,`bubble_font_color`,`button_bg_color`,`category_bg_color`,`category_font_color`,`disabled_link_color`,`header_bg_color`,`header_font_color`,`header_label`,`input_bg_color`,`link_color`,`load_animation_color`,`menu_icon_color`,`menu_title`,`msg_delay`,`notification_bg_color`,`notification_txt_color`,`requestor_client_version`,`seperator_color`,`system_message_color`,`timestamp_color`,`type_presence_delay`,`va_logo`,`va_profile`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BrandingSettings value) {
        // Each nullable string is bound with bindNull when absent and with bindString otherwise,
        // so every one of the 35 placeholders gets a value on each call. A null field is stored as
        // SQL NULL, which get reads back as null.
        if (value.getContactSupportPrimaryText() == null) { stmt.bindNull(1); } else { stmt.bindString(1, value.getContactSupportPrimaryText()); }
        if (value.getSupportEmail() == null) { stmt.bindNull(2); } else { stmt.bindString(2, value.getSupportEmail()); }
        if (value.getSupportEmailLabel() == null) { stmt.bindNull(3); } else { stmt.bindString(3, value.getSupportEmailLabel()); }
        if (value.getSupportPhone() == null) { stmt.bindNull(4); } else { stmt.bindString(4, value.getSupportPhone()); }
        if (value.getSupportPhoneLabel() == null) { stmt.bindNull(5); } else { stmt.bindString(5, value.getSupportPhoneLabel()); }
        // singleton is a primitive, so it is always bound; its value decides which stored row, if
        // any, an insert replaces.
        stmt.bindLong(6, value.getSingleton());
        // Read once so that the null check and the 29 getter calls below all work on the same
        // object.
        final BrandingProperties _tmpProperties = value.getBrandingProperties();
        if (_tmpProperties != null) {
          if (_tmpProperties.getAgent_bubble_bg_color() == null) { stmt.bindNull(7); } else { stmt.bindString(7, _tmpProperties.getAgent_bubble_bg_color()); }
          if (_tmpProperties.getAgent_bubble_font_color() == null) { stmt.bindNull(8); } else { stmt.bindString(8, _tmpProperties.getAgent_bubble_font_color()); }
          if (_tmpProperties.getBg_color() == null) { stmt.bindNull(9); } else { stmt.bindString(9, _tmpProperties.getBg_color()); }
          if (_tmpProperties.getBot_bubble_bg_color() == null) { stmt.bindNull(10); } else { stmt.bindString(10, _tmpProperties.getBot_bubble_bg_color()); }
          if (_tmpProperties.getBot_bubble_font_color() == null) { stmt.bindNull(11); } else { stmt.bindString(11, _tmpProperties.getBot_bubble_font_color()); }
          if (_tmpProperties.getBubble_bg_color() == null) { stmt.bindNull(12); } else { stmt.bindString(12, _tmpProperties.getBubble_bg_color()); }
          if (_tmpProperties.getBubble_font_color() == null) { stmt.bindNull(13); } else { stmt.bindString(13, _tmpProperties.getBubble_font_color()); }
          if (_tmpProperties.getButton_bg_color() == null) { stmt.bindNull(14); } else { stmt.bindString(14, _tmpProperties.getButton_bg_color()); }
          if (_tmpProperties.getCategory_bg_color() == null) { stmt.bindNull(15); } else { stmt.bindString(15, _tmpProperties.getCategory_bg_color()); }
          if (_tmpProperties.getCategory_font_color() == null) { stmt.bindNull(16); } else { stmt.bindString(16, _tmpProperties.getCategory_font_color()); }
          if (_tmpProperties.getDisabled_link_color() == null) { stmt.bindNull(17); } else { stmt.bindString(17, _tmpProperties.getDisabled_link_color()); }
          if (_tmpProperties.getHeader_bg_color() == null) { stmt.bindNull(18); } else { stmt.bindString(18, _tmpProperties.getHeader_bg_color()); }
          if (_tmpProperties.getHeader_font_color() == null) { stmt.bindNull(19); } else { stmt.bindString(19, _tmpProperties.getHeader_font_color()); }
          if (_tmpProperties.getHeader_label() == null) { stmt.bindNull(20); } else { stmt.bindString(20, _tmpProperties.getHeader_label()); }
          if (_tmpProperties.getInput_bg_color() == null) { stmt.bindNull(21); } else { stmt.bindString(21, _tmpProperties.getInput_bg_color()); }
          if (_tmpProperties.getLink_color() == null) { stmt.bindNull(22); } else { stmt.bindString(22, _tmpProperties.getLink_color()); }
          if (_tmpProperties.getLoad_animation_color() == null) { stmt.bindNull(23); } else { stmt.bindString(23, _tmpProperties.getLoad_animation_color()); }
          if (_tmpProperties.getMenu_icon_color() == null) { stmt.bindNull(24); } else { stmt.bindString(24, _tmpProperties.getMenu_icon_color()); }
          if (_tmpProperties.getMenu_title() == null) { stmt.bindNull(25); } else { stmt.bindString(25, _tmpProperties.getMenu_title()); }
          // msg_delay, like type_presence_delay at index 33, is bound as a string, so it is stored
          // as TEXT and read back as a String, not as a number.
          if (_tmpProperties.getMsg_delay() == null) { stmt.bindNull(26); } else { stmt.bindString(26, _tmpProperties.getMsg_delay()); }
          if (_tmpProperties.getNotification_bg_color() == null) { stmt.bindNull(27); } else { stmt.bindString(27, _tmpProperties.getNotification_bg_color()); }
          if (_tmpProperties.getNotification_txt_color() == null) { stmt.bindNull(28); } else { stmt.bindString(28, _tmpProperties.getNotification_txt_color()); }
          if (_tmpProperties.getRequestor_client_version() == null) { stmt.bindNull(29); } else { stmt.bindString(29, _tmpProperties.getRequestor_client_version()); }
          if (_tmpProperties.getSeperator_color() == null) { stmt.bindNull(30); } else { stmt.bindString(30, _tmpProperties.getSeperator_color()); }
          if (_tmpProperties.getSystem_message_color() == null) { stmt.bindNull(31); } else { stmt.bindString(31, _tmpProperties.getSystem_message_color()); }
          if (_tmpProperties.getTimestamp_color() == null) { stmt.bindNull(32); } else { stmt.bindString(32, _tmpProperties.getTimestamp_color()); }
          if (_tmpProperties.getType_presence_delay() == null) { stmt.bindNull(33); } else { stmt.bindString(33, _tmpProperties.getType_presence_delay()); }
          if (_tmpProperties.getVa_logo() == null) { stmt.bindNull(34); } else { stmt.bindString(34, _tmpProperties.getVa_logo()); }
          if (_tmpProperties.getVa_profile() == null) { stmt.bindNull(35); } else { stmt.bindString(35, _tmpProperties.getVa_profile()); }
        } else {
          // With no BrandingProperties, columns 7 to 35 are all set to NULL. A BrandingProperties
          // whose 29 fields are all null writes exactly the same row, so after a round trip
          // through get both cases come back with a null properties object, not an empty one.
          stmt.bindNull(7);
          stmt.bindNull(8);
          stmt.bindNull(9);
          stmt.bindNull(10);
          stmt.bindNull(11);
          stmt.bindNull(12);
          stmt.bindNull(13);
          stmt.bindNull(14);
          stmt.bindNull(15);
          stmt.bindNull(16);
          stmt.bindNull(17);
          stmt.bindNull(18);
          stmt.bindNull(19);
          stmt.bindNull(20);
          stmt.bindNull(21);
          stmt.bindNull(22);
          stmt.bindNull(23);
          stmt.bindNull(24);
          stmt.bindNull(25);
          stmt.bindNull(26);
          stmt.bindNull(27);
          stmt.bindNull(28);
          stmt.bindNull(29);
          stmt.bindNull(30);
          stmt.bindNull(31);
          stmt.bindNull(32);
          stmt.bindNull(33);
          stmt.bindNull(34);
          stmt.bindNull(35);
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // There is no WHERE clause, so every row is removed and get returns null until the next
        // insert.
        return "DELETE FROM BrandingSettings";
      }
    };
  }

  // This DAO needs no type converters, because every column is read and written as a plain string
  // or integer; ChatDatabase_Impl registers this empty list for it.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public BrandingSettings get() {
    // LIMIT 1 with no bind arguments; the query object comes from a shared pool and goes back to
    // it through release in the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM BrandingSettings LIMIT 1", 0);
    // Room check that fails if the calling thread is inside a suspending (coroutine) transaction,
    // where a blocking query like this one must not run.
    __db.assertNotSuspendingTransaction();
    // false asks for the cursor as it comes rather than copied into memory, and null means the
    // query cannot be cancelled.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // An empty table, as before the first insert or after deleteAll, gives null rather than an
      // object with empty fields.
      if (!_cursor.moveToFirst()) {
        return null;
      }
      final BrandingProperties _tmpProperties;
      // The negated AND of 29 isNull checks is true when at least one property column holds a
      // value. For example, a row with only header_label set still builds a BrandingProperties,
      // with that one field filled and the other 28 null. Columns are looked up by name with
      // getColumnIndexOrThrow, which throws if a name is missing from the result, so renaming a
      // column here without renaming it in the table breaks every read.
      if (!(_cursor.isNull(_cursor.getColumnIndexOrThrow("agent_bubble_bg_color")) && _cursor.isNull(_cursor.getColumnIndexOrThrow("agent_bubble_font_color")) && _cursor.isNull(_cursor.getColumnIndexOrThrow("bg_color")) && _cursor.isNull(_cursor.getColumnIndexOrThrow("bot_bubble_bg_color")) && _cursor.isNull(_cursor.getColumnIndexOrThrow("bot_bubble_font_color")) && _cursor.isNull(_cursor.getColumnIndexOrThrow("bubble_bg_color")) && _cursor.isNull(_cursor.getColumnIndexOrThrow("bubble_font_color")) && _cursor.isNull(_cursor.getColumnIndexOrThrow("button_bg_color")) && _cursor.isNull(_cursor.getColumnIndexOrThrow("category_bg_color")) && _cursor.isNull(_cursor.getColumnIndexOrThrow("category_font_color")) && _cursor.isNull(_cursor.getColumnIndexOrThrow("disabled_link_color")) && _cursor.isNull(_cursor.getColumnIndexOrThrow("header_bg_color")) && _cursor.isNull(_cursor.getColumnIndexOrThrow("header_font_color")) && _cursor.isNull(_cursor.getColumnIndexOrThrow("header_label")) && _cursor.isNull(_cursor.getColumnIndexOrThrow("input_bg_color")) && _cursor.isNull(_cursor.getColumnIndexOrThrow("link_color")) && _cursor.isNull(_cursor.getColumnIndexOrThrow("load_animation_color")) && _cursor.isNull(_cursor.getColumnIndexOrThrow("menu_icon_color")) && _cursor.isNull(_cursor.getColumnIndexOrThrow("menu_title")) && _cursor.isNull(_cursor.getColumnIndexOrThrow("msg_delay")) && _cursor.isNull(_cursor.getColumnIndexOrThrow("notification_bg_color")) && _cursor.isNull(_cursor.getColumnIndexOrThrow("notification_txt_color")) && _cursor.isNull(_cursor.getColumnIndexOrThrow("requestor_client_version")) && _cursor.isNull(_cursor.getColumnIndexOrThrow("seperator_color")) && _cursor.isNull(_cursor.getColumnIndexOrThrow("system_message_color")) && _cursor.isNull(_cursor.getColumnIndexOrThrow("timestamp_color")) && _cursor.isNull(_cursor.getColumnIndexOrThrow("type_presence_delay")) && _cursor.isNull(_cursor.getColumnIndexOrThrow("va_logo")) && _cursor.isNull(_cursor.getColumnIndexOrThrow("va_profile")))) {
        // Arguments are passed by position in the same column order as the INSERT, so they must
        // follow the parameter order of the BrandingProperties constructor. Each one reads NULL as
        // null and anything else with getString.
        _tmpProperties = new BrandingProperties(
            _cursor.isNull(_cursor.getColumnIndexOrThrow("agent_bubble_bg_color")) ? null : _cursor.getString(_cursor.getColumnIndexOrThrow("agent_bubble_bg_color")),
            _cursor.isNull(_cursor.getColumnIndexOrThrow("agent_bubble_font_color")) ? null : _cursor.getString(_cursor.getColumnIndexOrThrow("agent_bubble_font_color")),
            _cursor.isNull(_cursor.getColumnIndexOrThrow("bg_color")) ? null : _cursor.getString(_cursor.getColumnIndexOrThrow("bg_color")),
            _cursor.isNull(_cursor.getColumnIndexOrThrow("bot_bubble_bg_color")) ? null : _cursor.getString(_cursor.getColumnIndexOrThrow("bot_bubble_bg_color")),
            _cursor.isNull(_cursor.getColumnIndexOrThrow("bot_bubble_font_color")) ? null : _cursor.getString(_cursor.getColumnIndexOrThrow("bot_bubble_font_color")),
            _cursor.isNull(_cursor.getColumnIndexOrThrow("bubble_bg_color")) ? null : _cursor.getString(_cursor.getColumnIndexOrThrow("bubble_bg_color")),
            _cursor.isNull(_cursor.getColumnIndexOrThrow("bubble_font_color")) ? null : _cursor.getString(_cursor.getColumnIndexOrThrow("bubble_font_color")),
            _cursor.isNull(_cursor.getColumnIndexOrThrow("button_bg_color")) ? null : _cursor.getString(_cursor.getColumnIndexOrThrow("button_bg_color")),
            _cursor.isNull(_cursor.getColumnIndexOrThrow("category_bg_color")) ? null : _cursor.getString(_cursor.getColumnIndexOrThrow("category_bg_color")),
            _cursor.isNull(_cursor.getColumnIndexOrThrow("category_font_color")) ? null : _cursor.getString(_cursor.getColumnIndexOrThrow("category_font_color")),
            _cursor.isNull(_cursor.getColumnIndexOrThrow("disabled_link_color")) ? null : _cursor.getString(_cursor.getColumnIndexOrThrow("disabled_link_color")),
            _cursor.isNull(_cursor.getColumnIndexOrThrow("header_bg_color")) ? null : _cursor.getString(_cursor.getColumnIndexOrThrow("header_bg_color")),
            _cursor.isNull(_cursor.getColumnIndexOrThrow("header_font_color")) ? null : _cursor.getString(_cursor.getColumnIndexOrThrow("header_font_color")),
            _cursor.isNull(_cursor.getColumnIndexOrThrow("header_label")) ? null : _cursor.getString(_cursor.getColumnIndexOrThrow("header_label")),
            _cursor.isNull(_cursor.getColumnIndexOrThrow("input_bg_color")) ? null : _cursor.getString(_cursor.getColumnIndexOrThrow("input_bg_color")),
            _cursor.isNull(_cursor.getColumnIndexOrThrow("link_color")) ? null : _cursor.getString(_cursor.getColumnIndexOrThrow("link_color")),
            _cursor.isNull(_cursor.getColumnIndexOrThrow("load_animation_color")) ? null : _cursor.getString(_cursor.getColumnIndexOrThrow("load_animation_color")),
            _cursor.isNull(_cursor.getColumnIndexOrThrow("menu_icon_color")) ? null : _cursor.getString(_cursor.getColumnIndexOrThrow("menu_icon_color")),
            _cursor.isNull(_cursor.getColumnIndexOrThrow("menu_title")) ? null : _cursor.getString(_cursor.getColumnIndexOrThrow("menu_title")),
            _cursor.isNull(_cursor.getColumnIndexOrThrow("msg_delay")) ? null : _cursor.getString(_cursor.getColumnIndexOrThrow("msg_delay")),
            _cursor.isNull(_cursor.getColumnIndexOrThrow("notification_bg_color")) ? null : _cursor.getString(_cursor.getColumnIndexOrThrow("notification_bg_color")),
            _cursor.isNull(_cursor.getColumnIndexOrThrow("notification_txt_color")) ? null : _cursor.getString(_cursor.getColumnIndexOrThrow("notification_txt_color")),
            _cursor.isNull(_cursor.getColumnIndexOrThrow("requestor_client_version")) ? null : _cursor.getString(_cursor.getColumnIndexOrThrow("requestor_client_version")),
            _cursor.isNull(_cursor.getColumnIndexOrThrow("seperator_color")) ? null : _cursor.getString(_cursor.getColumnIndexOrThrow("seperator_color")),
            _cursor.isNull(_cursor.getColumnIndexOrThrow("system_message_color")) ? null : _cursor.getString(_cursor.getColumnIndexOrThrow("system_message_color")),
            _cursor.isNull(_cursor.getColumnIndexOrThrow("timestamp_color")) ? null : _cursor.getString(_cursor.getColumnIndexOrThrow("timestamp_color")),
            _cursor.isNull(_cursor.getColumnIndexOrThrow("type_presence_delay")) ? null : _cursor.getString(_cursor.getColumnIndexOrThrow("type_presence_delay")),
            _cursor.isNull(_cursor.getColumnIndexOrThrow("va_logo")) ? null : _cursor.getString(_cursor.getColumnIndexOrThrow("va_logo")),
            _cursor.isNull(_cursor.getColumnIndexOrThrow("va_profile")) ? null : _cursor.getString(_cursor.getColumnIndexOrThrow("va_profile")));
      } else {
        _tmpProperties = null;
      }
      // The nested properties come first, then the five support strings, then singleton. singleton
      // is read with getInt and no null check, because the table declares it NOT NULL.
      return new BrandingSettings(_tmpProperties,
          _cursor.isNull(_cursor.getColumnIndexOrThrow("contactSupportPrimaryText")) ? null : _cursor.getString(_cursor.getColumnIndexOrThrow("contactSupportPrimaryText")),
          _cursor.isNull(_cursor.getColumnIndexOrThrow("supportEmail")) ? null : _cursor.getString(_cursor.getColumnIndexOrThrow("supportEmail")),
          _cursor.isNull(_cursor.getColumnIndexOrThrow("supportEmailLabel")) ? null : _cursor.getString(_cursor.getColumnIndexOrThrow("supportEmailLabel")),
          _cursor.isNull(_cursor.getColumnIndexOrThrow("supportPhone")) ? null : _cursor.getString(_cursor.getColumnIndexOrThrow("supportPhone")),
          _cursor.isNull(_cursor.getColumnIndexOrThrow("supportPhoneLabel")) ? null : _cursor.getString(_cursor.getColumnIndexOrThrow("supportPhoneLabel")),
          _cursor.getInt(_cursor.getColumnIndexOrThrow("singleton")));
    } finally {
      // Runs on every way out of the try, including the early null return and any exception, so
      // the cursor is always closed and the pooled query returned.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void insert(BrandingSettings brandingSettings) {
    __db.assertNotSuspendingTransaction();
    // The insert runs inside its own transaction; if it throws, setTransactionSuccessful is
    // skipped and endTransaction rolls the write back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfBrandingSettings.insert(brandingSettings);
      __db.setTransactionSuccessful();
    } finally {
      // Commits only when the transaction was marked successful, and must run even after a failure
      // so the transaction is not left open.
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is taken before the transaction starts and given back only after it ends, so
    // no other caller shares it during the delete.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // Returns the number of rows deleted; the count is not used, and deleting from an empty
      // table is not an error.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }
}
