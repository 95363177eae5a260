/*
 * Room row in scripts, keyed by filename, holding script text and a pending flag.
 */
package outbox

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "scripts")
class OfflineScriptEntity(
    @PrimaryKey
    val filename: String,
    val script: String,
    val isPending: Boolean
)
