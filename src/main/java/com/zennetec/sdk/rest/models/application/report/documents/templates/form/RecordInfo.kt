package com.zennetec.sdk.rest.models.application.report.documents.templates.form

import com.google.gson.annotations.SerializedName

/**
 * The record a form screen shows.
 */
class RecordInfo(
    @SerializedName("Table") val table: String? = null,
    @SerializedName("SysId") val sysId: String? = null
)
