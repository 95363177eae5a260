package com.zennetec.sdk.rest.models.application.report.documents.favorites

import com.google.gson.annotations.SerializedName
import com.zennetec.sdk.rest.bodies.SubmittedForm
import com.zennetec.sdk.rest.models.application.report.documents.templates.form.RecordInfo
import com.zennetec.sdk.rest.models.application.report.params.values.server.ServerParamValue

/**
 * What makes a saved screen the same screen again: its main param, its form, its record and
 * where it was opened from.
 */
data class FavoriteContext(
    @SerializedName("Param") val param: ServerParamValue<*>? = null,
    @SerializedName("UIForm") val uiForm: SubmittedForm? = null,
    @SerializedName("RecordInfo") val recordInfo: RecordInfo? = null,
    @SerializedName("AnalyticsSource") val analyticsSource: String? = null
)
