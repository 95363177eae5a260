package com.zennetec.sdk.rest.models.application.report.documents.templates.form

import com.google.gson.annotations.SerializedName
import com.zennetec.sdk.rest.models.application.report.documents.templates.SGVItem

/**
 * One segment of a segmented form: an item drawn with one of the form's item views, and whether
 * it stays on top.
 */
class FormSegmentItem(
    @SerializedName("IsSticky") private val sticky: Boolean = false
) : SGVItem() {
    fun getIsSticky(): Boolean = sticky
}
