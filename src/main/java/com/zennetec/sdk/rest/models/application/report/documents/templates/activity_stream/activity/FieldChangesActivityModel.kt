package com.zennetec.sdk.rest.models.application.report.documents.templates.activity_stream.activity

import com.google.gson.annotations.SerializedName

/**
 * Fields of the record that changed, each with a description of the change.
 */
class FieldChangesActivityModel : ActivityModel() {

    @SerializedName("FieldChanges")
    val fieldChanges: List<FieldChange> = emptyList()

    class FieldChange(
        @SerializedName("Label") val label: String? = null,
        @SerializedName("Description") val description: String? = null
    )
}
