package com.zennetec.sdk.rest.models.application.report.documents.templates.form

import com.google.gson.annotations.SerializedName

/**
 * One segment of a segmented form: the item view it is drawn with, and whether it stays on top.
 */
class FormSegmentItem(
    @SerializedName("ViewId") val viewId: String? = null,
    @SerializedName("IsSticky") private val sticky: Boolean = false
) {
    fun getIsSticky(): Boolean = sticky
}
