/*
 * Per-platform video recording flag that Gson reads from the Platform and VideoRecordingEnabled
 * keys, with value equality over both fields.
 */
package com.zennetec.sdk.properties


import com.google.gson.annotations.SerializedName
class VideoSetting {
  @SerializedName("Platform")
  internal var platform: Platform? = null
  @SerializedName("VideoRecordingEnabled")
  internal var videoRecordingEnabled: Boolean? = null

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is VideoSetting) return false

    if (platform != other.platform) return false
    if (videoRecordingEnabled != other.videoRecordingEnabled) return false

    return true
  }

  override fun hashCode(): Int {
    var result = platform?.hashCode() ?: 0
    result = 31 * result + (videoRecordingEnabled?.hashCode() ?: 0)
    return result
  }

  override fun toString(): String {
    return "VideoSettings(platform=$platform, videoRecordingEnabled=$videoRecordingEnabled)"
  }

  internal enum class Platform {
    /**
     * Gson matches the serialized names 0 and 1 to these constants. AnalyticsPropertiesPreferences
     * reads the flag only from an ANDROID entry.
     */
    @SerializedName("0") IOS,
    @SerializedName("1") ANDROID
  }
}
