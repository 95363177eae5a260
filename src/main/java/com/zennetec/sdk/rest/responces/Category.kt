package com.zennetec.sdk.rest.responces

import com.google.gson.annotations.SerializedName

/**
 * A category of notification settings.
 */
class Category(
    @SerializedName("sys_id") val sys_id: String? = null,
    @SerializedName("name") val name: String? = null
)
