package com.zennetec.sdk.rest.models.application.report.documents.templates.activity_stream.activity

import com.google.gson.annotations.SerializedName
import com.zennetec.sdk.rest.models.application.report.documents.templates.activity_stream.ParticipantModel
import java.util.Date

/**
 * One activity of a record: who did it, when, and what. The "Type" names the class it is read
 * into.
 */
abstract class ActivityModel {

    @SerializedName("Type")
    private val typeName: String? = null

    /**
     * Read with the REST date format of the SDK's Gson.
     */
    @SerializedName("Date")
    val date: Date = Date(0)

    @SerializedName("Participant")
    val participant: ParticipantModel = ParticipantModel()

    @SerializedName("Title")
    val title: String = ""

    /**
     * Set on the device when the record was changed offline; not sent.
     */
    @Transient
    var isModifiedOffline: Boolean = false

    val type: ActivityType
        get() = ActivityType.parse(typeName)
}
