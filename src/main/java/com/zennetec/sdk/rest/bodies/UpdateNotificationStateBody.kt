/*
 * Gson body sending request IDs as mobileRequestIds, with types defaulting to origin_notification.
 */
package com.zennetec.sdk.rest.bodies

import com.google.gson.annotations.SerializedName

class UpdateNotificationStateBody(
    @SerializedName("mobileRequestIds")
    val requestIds: List<String>,

    @SerializedName("types")
    val types: List<String> = listOf("origin_notification")
)
