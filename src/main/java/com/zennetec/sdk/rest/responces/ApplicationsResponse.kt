package com.zennetec.sdk.rest.responces

import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName

/**
 * The applications (folders of documents) the user can open.
 */
class ApplicationsResponse(@SerializedName("result") val result: JsonElement? = null)
