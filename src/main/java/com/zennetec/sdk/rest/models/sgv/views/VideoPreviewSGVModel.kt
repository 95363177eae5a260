package com.zennetec.sdk.rest.models.sgv.views

import com.google.gson.annotations.SerializedName

/**
 * A still of a video, tapped to play it.
 */
class VideoPreviewSGVModel(
    previewId: String? = null,
    @SerializedName("VideoUrl") val videoUrl: String? = null
) : SGVModel() {
    init {
        id = previewId
        type = SGVType.VIDEO_PREVIEW.value
    }
}
