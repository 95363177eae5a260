/*
 * Room row for one float preference in floatDefs; the namespace-plus-key primary key allows one
 * float per key in each namespace.
 */
package app.storage

import androidx.room.ColumnInfo
import androidx.room.Entity

@Entity(primaryKeys = ["namespace", "key"], tableName = "floatDefs")
class FloatEntry(@ColumnInfo(index = true, name = "namespace") private val nameSpace: String, @ColumnInfo(name = "key") override val key: String, @ColumnInfo(name = "floatVal") override val value: Float) : PreferenceEntity<Float>() {
    override val name: String
        get() = nameSpace
}
