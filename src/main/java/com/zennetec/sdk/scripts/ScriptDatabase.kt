/*
 * Room database base that exposes script storage through one abstract DAO accessor.
 */
package com.zennetec.sdk.scripts

import androidx.room.RoomDatabase
import app.scripts.ScriptDao

internal abstract class ScriptDatabase: RoomDatabase() {
    companion object {}

    abstract fun scriptDao(): ScriptDao
}
