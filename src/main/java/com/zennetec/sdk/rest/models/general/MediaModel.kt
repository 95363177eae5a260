package com.zennetec.sdk.rest.models.general

import android.os.Handler
import android.os.Looper
import com.google.gson.annotations.SerializedName

/**
 * An image, video, file or HTML snippet shown in a cell or section.
 */
class MediaModel(
    @SerializedName("Type") val type: Type? = null,
    @SerializedName("Url") val url: UrlModel? = null,
    @SerializedName("ContentType") val contentType: String? = null,
    @SerializedName("Html") val html: String? = null,
    @SerializedName("Title") val title: String? = null,
    @SerializedName("PlaybackMode") val playbackMode: PlaybackMode? = null
) {

    enum class Type {
        @SerializedName("image")
        IMAGE,
        @SerializedName("video")
        VIDEO,
        @SerializedName("file")
        FILE,
        @SerializedName("html")
        HTML
    }

    enum class PlaybackMode {
        @SerializedName("inline")
        INLINE,
        @SerializedName("fullscreen")
        FULL_SCREEN
    }

    /**
     * Reports on the main thread whether the media has a usable address.
     */
    fun validateAsync(callback: (Boolean) -> Unit) {
        val valid = url != null && !url.isEmpty && url.isValidUrl
        Handler(Looper.getMainLooper()).post { callback(valid) }
    }
}
