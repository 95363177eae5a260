package com.zennetec.nowchat.utilities

import com.squareup.moshi.JsonClass

/**
 * The server's answer to an uploaded file: where it is stored and whether it is an image.
 */
@JsonClass(generateAdapter = true)
data class Result(
    val isImage: Boolean,
    val mediaUrl: String,
    val name: String,
    val state: String,
)
