package com.zennetec.storage;

import androidx.room.RoomDatabase;

/**
 * An empty encrypted database; the cipher's functions are called through its connection.
 */
public abstract class UtilityDatabase extends RoomDatabase {
}
