package com.zennetec.sdk.rest.responces

import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName

/**
 * One refreshed item of a list.
 */
class ItemResponse(@SerializedName("Item") val item: JsonElement? = null)
