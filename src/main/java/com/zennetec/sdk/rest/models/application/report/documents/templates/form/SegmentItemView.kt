package com.zennetec.sdk.rest.models.application.report.documents.templates.form

import com.google.gson.annotations.SerializedName
import com.zennetec.sdk.rest.models.sgv.ItemView

/**
 * The look of a segment of a segmented control when it is selected.
 */
class SegmentItemView : ItemView() {

    @SerializedName("SelectedBackgroundColor")
    val selectedBackgroundColorHexCode: String? = null

    @SerializedName("SelectedTextColor")
    val selectedTextColorHexCode: String? = null
}
