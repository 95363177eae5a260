package app.keyvalue

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

/**
 * Table access for the client scripts' key-value storage. Inserting a key again replaces its value.
 */
@Dao
interface KeyValueDao {
    @Query("DELETE FROM KeyValueEntries")
    fun deleteAll()

    @Query("SELECT value FROM KeyValueEntries WHERE `key` = :key")
    fun getValue(key: String): String?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(entry: KeyValueEntry)
}
