/*
 * Room row for one int preference in intDefs; the namespace-plus-key primary key allows one int
 * per key in each namespace.
 */
package app.storage

import androidx.room.ColumnInfo
import androidx.room.Entity

@Entity(primaryKeys = ["namespace", "key"], tableName = "intDefs")
class IntEntry(@ColumnInfo(index = true, name = "namespace") private val nameSpace: String, @ColumnInfo(name = "key") override val key: String, @ColumnInfo(name = "intVal") override val value: Int) : PreferenceEntity<Int>() {
    override val name: String
        get() = nameSpace
}
