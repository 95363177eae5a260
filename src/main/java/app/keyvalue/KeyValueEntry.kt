package app.keyvalue

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One stored value of the client scripts' key-value storage.
 */
@Entity(tableName = "KeyValueEntries")
data class KeyValueEntry(
    @PrimaryKey
    val key: String,
    val value: String,
)
