/*
 * Generic envelope whose result field holds the decoded payload.
 */
package com.zennetec.nowchat.network

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ResultResponse<T>(val result: T)
