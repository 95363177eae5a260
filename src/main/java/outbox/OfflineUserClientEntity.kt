package outbox

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "userClient")
data class OfflineUserClientEntity(
    @PrimaryKey
    val id: Long = 0L,
    var userClientJson: String? = null,
    val isPending: Boolean = true
)
