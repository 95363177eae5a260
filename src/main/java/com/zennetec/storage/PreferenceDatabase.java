package com.zennetec.storage;

import androidx.room.RoomDatabase;

import app.storage.PreferenceDao;

/**
 * The encrypted database behind the app's preferences: one table per value type.
 */
public abstract class PreferenceDatabase extends RoomDatabase {
    public abstract PreferenceDao preferenceStore();
}
