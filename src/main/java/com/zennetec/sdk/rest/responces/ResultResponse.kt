package com.zennetec.sdk.rest.responces

import com.google.gson.annotations.SerializedName

/**
 * The common envelope of the server's answers: the result, whether it succeeded, and the user's
 * badge count.
 */
data class ResultResponse<T>(
    @SerializedName("result") val result: T? = null,
    @SerializedName("success") val success: Boolean = true,
    @SerializedName("badgeCount") val badgeCount: Int = 0
)
