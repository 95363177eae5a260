package com.zennetec.sdk.rest.models.application.report.documents.templates.form

import com.google.gson.annotations.SerializedName

/**
 * The tabs of a segmented form: their views and sizes in dp.
 */
class SegmentedControl(
    @SerializedName("SegmentItemViews") val segmentItemViews: List<SegmentItemView> = emptyList(),
    @SerializedName("SegmentMinimumWidth") val segmentMinimumWidthInDP: Int = 0,
    @SerializedName("SegmentHeight") val segmentHeightInDP: Int = 0
)
