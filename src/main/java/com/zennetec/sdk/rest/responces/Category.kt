package com.zennetec.sdk.rest.responces

import com.google.gson.annotations.SerializedName

/**
 * A category of notification settings. An absent id or name reads as "".
 */
class Category(
    @SerializedName("sys_id") val sys_id: String = "",
    @SerializedName("name") val name: String = ""
)
