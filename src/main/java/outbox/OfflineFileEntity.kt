/*
 * Room row in files mapping a key to a local file name and its MIME type.
 */
package outbox

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "files")
class OfflineFileEntity(
    @PrimaryKey
    val key: String,
    val localFilename: String,
    val mimeType: String
)
