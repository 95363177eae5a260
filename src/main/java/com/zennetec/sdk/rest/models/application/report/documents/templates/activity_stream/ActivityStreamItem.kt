package com.zennetec.sdk.rest.models.application.report.documents.templates.activity_stream

import com.google.gson.annotations.SerializedName
import com.zennetec.sdk.rest.models.application.report.documents.templates.activity_stream.activity.ActivityModel

/**
 * One entry of an activity stream: its activities, and whether it was changed offline.
 */
class ActivityStreamItem(
    @SerializedName("Activities") val activityModels: List<ActivityModel> = emptyList(),
    @SerializedName("ModifiedOffline") val isModifiedOffline: Boolean = false
) {
    /**
     * The main activity of the entry, its first.
     */
    val activityModel: ActivityModel
        get() = activityModels.first()
}
