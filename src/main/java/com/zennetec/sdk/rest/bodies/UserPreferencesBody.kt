/*
 * Gson body carrying two offline download preferences under dotted keys, each defaulting to the
 * string "false", not a boolean.
 */
package com.zennetec.sdk.rest.bodies

import com.google.gson.annotations.SerializedName

data class UserPreferencesBody(
    @SerializedName("glide.sg.offline.scheduled_download.enabled")
    val offlineScheduledDownloadEnabled: String? = "false",
    @SerializedName("glide.sg.offline.incremental.enabled")
    val offlineIncrementalDownloadEnabled: String? = "false"
)
