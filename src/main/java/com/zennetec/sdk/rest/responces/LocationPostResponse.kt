package com.zennetec.sdk.rest.responces

import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName

/**
 * The server's answer to a posted device location.
 */
class LocationPostResponse(@SerializedName("result") val result: JsonElement? = null)
