/*
 * Room row in applicationList, storing list JSON under a numeric id with a pending flag; data
 * class equality compares all fields.
 */
package outbox

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "applicationList")
data class OfflineApplicationListEntity(
    @PrimaryKey
    val id: Long,
    val applicationListJson: String,
    val isPending: Boolean
)
