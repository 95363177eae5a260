/*
 * Maps each kind of activity stream row to the integer view-type code a RecyclerView adapter uses,
 * and maps codes back to kinds.
 */
package app.activitystream

enum class ActivityItemType(val value: Int) {
    ItemNone(0),
    ItemNote(1),
    ItemAttachmentImage(2),
    ItemAttachmentVideo(3),
    ItemAttachmentOther(4),
    ItemFieldChange(5);

    companion object {
        /**
         * Only the codes 1 to 5 map to a real kind; 0 and any other code fall back to ItemNone.
         */
        fun fromValue(value: Int): ActivityItemType {
            return when (value) {
                1 -> ItemNote
                2 -> ItemAttachmentImage
                3 -> ItemAttachmentVideo
                4 -> ItemAttachmentOther
                5 -> ItemFieldChange
                else -> ItemNone
            }
        }
    }
}
