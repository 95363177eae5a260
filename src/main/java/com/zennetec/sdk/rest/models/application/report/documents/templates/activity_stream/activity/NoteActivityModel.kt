package com.zennetec.sdk.rest.models.application.report.documents.templates.activity_stream.activity

import com.google.gson.annotations.SerializedName

/**
 * A comment or work note.
 */
class NoteActivityModel : ActivityModel() {

    @SerializedName("Text")
    val text: String = ""

    @SerializedName("IsWorkNote")
    val isWorkNote: Boolean = false

    /**
     * The colour of the work-note dot, as the server sends it.
     */
    @SerializedName("Color")
    val colorRaw: String? = null
}
