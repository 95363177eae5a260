/*
 * Room row in table alpFeed holding feed JSON under a string id, with a pending flag.
 */
package outbox

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "alpFeed")
data class OfflineAlpFeedEntity(
    @PrimaryKey
    val id: String,
    var feedJson: String,
    val isPending: Boolean
)
