package com.zennetec.sdk.rest.models.application.report.documents.templates.activity_stream

import com.google.gson.annotations.SerializedName

/**
 * Who made an activity: name, initials and picture.
 */
class ParticipantModel(
    @SerializedName("Name") val name: String? = null,
    @SerializedName("Initials") val initials: String? = null,
    @SerializedName("ImageUrl") val imageUrl: String? = null
)
