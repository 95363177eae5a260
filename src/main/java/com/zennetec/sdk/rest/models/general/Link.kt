package com.zennetec.sdk.rest.models.general

import com.google.gson.annotations.SerializedName

/**
 * A link of a cell or action.
 */
class Link(@SerializedName("Url") val url: UrlModel? = null)
