/*
 * Push aps block, with an alert that defaults to an empty PushAlert and an optional thread-id.
 */
package com.zennetec.push

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PushAps(
    val alert: PushAlert = PushAlert(null, null),
    
    @Json(name = "thread-id")
    val threadId: String?
)
