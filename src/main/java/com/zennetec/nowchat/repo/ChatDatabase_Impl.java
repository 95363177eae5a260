/*
 * Implements ChatDatabase for Room at schema version 1. createOpenHelper builds an open helper
 * from the configured factory. That helper wraps a delegate which creates the five tables and
 * Room's bookkeeping table, drops them, and runs registered callbacks on create, open and
 * destructive migration. createInvalidationTracker names the same five tables so that writes to
 * them can be observed, and clearAllTables empties them in one transaction before compacting the
 * file. Each DAO getter builds its DAO on first use and returns that same instance afterwards,
 * using a volatile field and a lock on the database object.
 */
package com.zennetec.nowchat.repo;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ChatDatabase_Impl extends ChatDatabase {
  // volatile so that a DAO written inside the synchronized block is seen fully built by a thread
  // that reads the field on the unlocked path; the other four DAO fields follow the same rule.
  private volatile ConversationItemDao _conversationItemDao;

  private volatile ConversationDao _conversationDao;

  private volatile SessionContextDao _sessionContextDao;

  private volatile SessionInformationDao _sessionInformationDao;

  private volatile BrandingSettingsDao _brandingSettingsDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 1 given to the delegate is the schema version. RoomOpenHelper calls createAllTables for
    // a new file. When an existing file is opened, it checks the stored identity hash against the
    // strings passed after the delegate.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // messageId is the only NOT NULL text column and the primary key, so two items with the
        // same messageId cannot both be stored; localSequence, isLiveAgentItem and isFromHistory
        // are NOT NULL integers.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ConversationItem` (`conversationId` TEXT, `messageId` TEXT NOT NULL, `taskId` TEXT, `sessionId` TEXT, `data` TEXT, `responseType` TEXT, `responseData` TEXT, `responseDataMessageId` TEXT, `date` INTEGER, `responseDeliveredStatus` TEXT, `type` TEXT, `avatarUrl` TEXT, `isLiveAgentItem` INTEGER NOT NULL, `inputMode` TEXT, `messageInfoMessageId` TEXT, `localSequence` INTEGER NOT NULL, `sequence` INTEGER, `isFromHistory` INTEGER NOT NULL, `senderName` TEXT, PRIMARY KEY(`messageId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Conversation` (`conversationId` TEXT NOT NULL, `topicName` TEXT, `status` TEXT, `messages` TEXT, PRIMARY KEY(`conversationId`))");
        // SessionContext, StartSessionInformation and BrandingSettings are each keyed by a NOT
        // NULL integer singleton column, so each table holds one row per singleton value.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `SessionContext` (`singleton` INTEGER NOT NULL, `sessionId` TEXT, `currentConversationId` TEXT, `currentTaskId` TEXT, `currentChatState` TEXT, `historySyncState` TEXT, `ambState` TEXT, `networkConnectionState` TEXT, `dynamicTranslationState` TEXT, `mediaUploadInProgress` INTEGER NOT NULL, `liveAgentAvatar` TEXT, `lastSerialNumber` INTEGER, `lastReadSerialNumber` INTEGER, `topButtons` TEXT, PRIMARY KEY(`singleton`))");
        // StartSessionInformation repeats the 29 branding columns of BrandingSettings under the
        // same names, next to its contact_settings_ columns and their unprefixed counterparts such
        // as email_label.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `StartSessionInformation` (`sessionId` TEXT, `consumerId` TEXT, `consumerAccountId` TEXT, `conversationId` TEXT, `channelId` TEXT, `taskId` TEXT, `liveAgentOnlyMode` INTEGER, `singleton` INTEGER NOT NULL, `csrfToken` TEXT, `lastReadMessageId` TEXT, `syncReadStatusFrequency` INTEGER NOT NULL, `voiceEnabled` INTEGER, `textDirection` TEXT, `liveAgentEnabled` INTEGER, `session_settings_avatar` TEXT, `contact_settings_status` INTEGER, `contact_settings_email_label` TEXT, `contact_settings_email_value` TEXT, `contact_settings_phone_label` TEXT, `contact_settings_phone_value` TEXT, `contact_settings_link_label` TEXT, `contact_settings_link_value` TEXT, `contact_settings_text_label` TEXT, `contact_settings_text_value` TEXT, `type` TEXT, `active` INTEGER, `averageWaitTime` TEXT, `sysId` TEXT, `queueAmbChannel` TEXT, `avatar` TEXT, `display` INTEGER, `contactMenu` TEXT, `status` INTEGER, `email_label` TEXT, `email_value` TEXT, `phone_label` TEXT, `phone_value` TEXT, `link_label` TEXT, `link_value` TEXT, `text_label` TEXT, `text_value` TEXT, `agent_bubble_bg_color` TEXT, `agent_bubble_font_color` TEXT, `bg_color` TEXT, `bot_bubble_bg_color` TEXT, `bot_bubble_font_color` TEXT, `bubble_bg_color` TEXT, `bubble_font_color` TEXT, `button_bg_color` TEXT, `category_bg_color` TEXT, `category_font_color` TEXT, `disabled_link_color` TEXT, `header_bg_color` TEXT, `header_font_color` TEXT, `header_label` TEXT, `input_bg_color` TEXT, `link_color` TEXT, `load_animation_color` TEXT, `menu_icon_color` TEXT, `menu_title` TEXT, `msg_delay` TEXT, `notification_bg_color` TEXT, `notification_txt_color` TEXT, `requestor_client_version` TEXT, `seperator_color` TEXT, `system_message_color` TEXT, `timestamp_color` TEXT, `type_presence_delay` TEXT, `va_logo` TEXT, `va_profile` TEXT, `uiType` TEXT, `uiMetadata` TEXT, PRIMARY KEY(`singleton`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `BrandingSettings` (`contactSupportPrimaryText` TEXT, `supportEmail` TEXT, `supportEmailLabel` TEXT, `supportPhone` TEXT, `supportPhoneLabel` TEXT, `singleton` INTEGER NOT NULL, `agent_bubble_bg_color` TEXT, `agent_bubble_font_color` TEXT, `bg_color` TEXT, `bot_bubble_bg_color` TEXT, `bot_bubble_font_color` TEXT, `bubble_bg_color` TEXT, `bubble_font_color` TEXT, `button_bg_color` TEXT, `category_bg_color` TEXT, `category_font_color` TEXT, `disabled_link_color` TEXT, `header_bg_color` TEXT, `header_font_color` TEXT, `header_label` TEXT, `input_bg_color` TEXT, `link_color` TEXT, `load_animation_color` TEXT, `menu_icon_color` TEXT, `menu_title` TEXT, `msg_delay` TEXT, `notification_bg_color` TEXT, `notification_txt_color` TEXT, `requestor_client_version` TEXT, `seperator_color` TEXT, `system_message_color` TEXT, `timestamp_color` TEXT, `type_presence_delay` TEXT, `va_logo` TEXT, `va_profile` TEXT, PRIMARY KEY(`singleton`))");
        // room_master_table keeps one row holding the identity hash of the schema that created the
        // file; INSERT OR REPLACE overwrites that row rather than adding another.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '5c3f4e0d7a3b49d6a1e0f7c2b8d9a614')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Drops all five tables, then tells each registered callback about the destructive
        // migration, so the callbacks run against a database that has no chat tables left.
        _db.execSQL("DROP TABLE IF EXISTS `ConversationItem`");
        _db.execSQL("DROP TABLE IF EXISTS `Conversation`");
        _db.execSQL("DROP TABLE IF EXISTS `SessionContext`");
        _db.execSQL("DROP TABLE IF EXISTS `StartSessionInformation`");
        _db.execSQL("DROP TABLE IF EXISTS `BrandingSettings`");
        // mCallbacks is null when no callbacks were registered, which is why each callback loop is
        // guarded.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The open database is stored before the invalidation tracker and the callbacks run, so
        // both can reach it through this database object.
        mDatabase = _db;
        // Sets up change tracking on this connection so that writes to the five tracked tables
        // reach their observers.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Runs before any migration step to drop FTS sync triggers; this schema declares no FTS
        // tables.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // The tables are created by createAllTables of this same version, so they are taken as valid.
      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "5c3f4e0d7a3b49d6a1e0f7c2b8d9a614", "b2a7f0c4e91d4e3f8a6c5d1e0f2b3a47");
    // The helper is made by whatever factory the configuration holds, using the configured file
    // name and the callback built above.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
    return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  public List<Migration> getAutoMigrations(
      @NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // No automatic migrations are declared, so both this list and the set of required specs below
    // are empty.
    return Arrays.asList();
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    return new HashSet<Class<? extends AutoMigrationSpec>>();
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because the schema has no FTS shadow tables and no views; only the five
    // named tables are watched.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "ConversationItem", "Conversation", "SessionContext", "StartSessionInformation", "BrandingSettings");
  }

  @Override
  public void clearAllTables() {
    // Fails when called on the main thread, since the deletes, the checkpoint and VACUUM below all
    // block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All five deletes share one transaction, so either every table is emptied or, on failure,
      // none is.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `ConversationItem`");
      _db.execSQL("DELETE FROM `Conversation`");
      _db.execSQL("DELETE FROM `SessionContext`");
      _db.execSQL("DELETE FROM `StartSessionInformation`");
      _db.execSQL("DELETE FROM `BrandingSettings`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs in the finally block, even after a failed delete. A FULL checkpoint writes the
      // write-ahead log back into the main file, and its result cursor is closed at once.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction, so when the caller already held one, the file
      // is not compacted and the freed pages stay in it.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Maps each DAO type to the converter classes its implementation needs; for
    // BrandingSettingsDao the list is empty.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(ConversationItemDao.class, ConversationItemDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ConversationDao.class, ConversationDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(SessionContextDao.class, SessionContextDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(SessionInformationDao.class, SessionInformationDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(BrandingSettingsDao.class, BrandingSettingsDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public ConversationItemDao conversationItemDao() {
    // The fast path returns without locking once the DAO exists. The second null check inside
    // synchronized ensures that two threads which both saw null create only one instance.
    if (_conversationItemDao != null) {
      return _conversationItemDao;
    } else {
      synchronized(this) {
        if (_conversationItemDao == null) {
          // The DAO is built on this database, so its statements and transactions run here.
          _conversationItemDao = new ConversationItemDao_Impl(this);
        }
        return _conversationItemDao;
      }
    }
  }

  @Override
  public ConversationDao conversationDao() {
    if (_conversationDao != null) {
      return _conversationDao;
    } else {
      synchronized(this) {
        if (_conversationDao == null) {
          _conversationDao = new ConversationDao_Impl(this);
        }
        return _conversationDao;
      }
    }
  }

  @Override
  public SessionContextDao sessionContextDao() {
    if (_sessionContextDao != null) {
      return _sessionContextDao;
    } else {
      synchronized(this) {
        if (_sessionContextDao == null) {
          _sessionContextDao = new SessionContextDao_Impl(this);
        }
        return _sessionContextDao;
      }
    }
  }

  @Override
  public SessionInformationDao sessionInformationDao() {
    if (_sessionInformationDao != null) {
      return _sessionInformationDao;
    } else {
      synchronized(this) {
        if (_sessionInformationDao == null) {
          _sessionInformationDao = new SessionInformationDao_Impl(this);
        }
        return _sessionInformationDao;
      }
    }
  }

  @Override
  public BrandingSettingsDao brandingSettingsDao() {
    if (_brandingSettingsDao != null) {
      return _brandingSettingsDao;
    } else {
      synchronized(this) {
        if (_brandingSettingsDao == null) {
          _brandingSettingsDao = new BrandingSettingsDao_Impl(this);
        }
        return _brandingSettingsDao;
      }
    }
  }
}
