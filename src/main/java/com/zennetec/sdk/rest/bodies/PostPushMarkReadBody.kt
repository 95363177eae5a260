package com.zennetec.sdk.rest.bodies

import com.google.gson.annotations.SerializedName

/**
 * Marks notifications read.
 */
class PostPushMarkReadBody(@SerializedName("ids") val ids: List<String> = emptyList())
