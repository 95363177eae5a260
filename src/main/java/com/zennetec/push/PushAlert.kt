/*
 * Push alert with an optional title and body, mapped to and from JSON by Moshi.
 */
package com.zennetec.push

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PushAlert(
    val title: String?,
    val body: String?
)
