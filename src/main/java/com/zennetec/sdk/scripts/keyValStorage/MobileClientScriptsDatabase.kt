/*
 * Room-backed key-value store: string entries are read and written through thin wrappers over the
 * DAO, and clear() calls the DAO's deleteAll.
 */
package com.zennetec.sdk.scripts.keyValStorage

import androidx.room.RoomDatabase
import app.keyvalue.KeyValueDao
import app.keyvalue.KeyValueEntry

internal abstract class MobileClientScriptsDatabase : RoomDatabase() {
    companion object {}

    abstract fun dao(): KeyValueDao

    fun clear() = dao().deleteAll()

    /**
     * A null key skips the DAO and returns null.
     */
    fun getValue(key: String?) = key?.let {
        dao().getValue(key)
    }

    fun putValue(key: String, value: String) = dao().insert(
        KeyValueEntry(
            key, value,
        ),
    )
}
