package com.zennetec.sdk.rest.models.sgv.cells

import com.google.gson.annotations.SerializedName
import com.zennetec.sdk.rest.models.general.IconModel

/**
 * A rating out of a number of icons; the chosen one is written to the rating field.
 */
class RatingCell : Cell() {

    @SerializedName("RatingFieldId")
    val ratingFieldId: String? = null

    @SerializedName("RatingSpanCount")
    val ratingSpanCount: Int = 5

    @SerializedName("LastSelectedRating")
    var lastSelectedRating: Int = 0

    @SerializedName("HighlightedIcons")
    val highlightedIcons: List<IconModel>? = null

    @SerializedName("UnhighlightedIcons")
    val unhighlightedIcons: List<IconModel>? = null
}
