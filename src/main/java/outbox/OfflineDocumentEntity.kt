/*
 * Room row in documents holding document JSON by string id; as a plain class, equality is
 * identity.
 */
package outbox

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "documents")
class OfflineDocumentEntity(
    @PrimaryKey
    val id: String,
    var documentJson: String,
    val isPending: Boolean
)
