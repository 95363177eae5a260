/*
 * Describes the sub-header of a chat payload: an error flag plus optional message and type.
 */
package com.zennetec.nowchat.network

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class ChatSubHeader(
    val error: Boolean,
    val message: String?,
    val type: String?,
)
