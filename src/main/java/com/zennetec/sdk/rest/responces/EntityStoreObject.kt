package com.zennetec.sdk.rest.responces

import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName

/**
 * A stored record of the entity store.
 */
class EntityStoreObject(@SerializedName("Data") val data: JsonElement? = null)
