package com.zennetec.sdk.offline.db;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import app.model.WidgetDataSource;
import outbox.WriteBackOutboxItem;

/**
 * The outbox of write-back actions taken while offline ("offline-wb-db"), waiting to be sent.
 */
@Database(entities = {WriteBackOutboxItem.class}, version = 4)
public abstract class OfflineWriteBackActionsDatabase extends RoomDatabase {

    public abstract WidgetDataSource writeBackActionsDao();
}
