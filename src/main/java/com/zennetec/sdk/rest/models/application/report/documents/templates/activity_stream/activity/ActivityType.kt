package com.zennetec.sdk.rest.models.application.report.documents.templates.activity_stream.activity

/**
 * The kinds of activity of an activity stream; each names the class it is read into.
 */
enum class ActivityType(val value: String, val classOf: Class<out ActivityModel>) {
    NOTE("note", NoteActivityModel::class.java),
    ATTACHMENT("attachment", AttachmentActivityModel::class.java),
    FIELD_CHANGES("field_changes", FieldChangesActivityModel::class.java),
    UNKNOWN("unknown", NoteActivityModel::class.java);

    companion object {
        /**
         * Ignores case; null or any other text is UNKNOWN.
         */
        @JvmStatic
        fun parse(type: String?): ActivityType =
            values().firstOrNull { it.value.equals(type, ignoreCase = true) } ?: UNKNOWN
    }
}
