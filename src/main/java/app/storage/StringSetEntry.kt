/*
 * Room row for one string-set preference in stringSetDefs, stored in column strVal; namespace plus
 * key is the primary key.
 */
package app.storage

import androidx.room.ColumnInfo
import androidx.room.Entity

@Entity(primaryKeys = ["namespace", "key"], tableName = "stringSetDefs")
class StringSetEntry(@ColumnInfo(index = true, name = "namespace") private val nameSpace: String, @ColumnInfo(name = "key") override val key: String, @ColumnInfo(name = "strVal") override val value: Set<String>) : PreferenceEntity<Set<String>>() {
    override val name: String
        get() = nameSpace
}
