package com.zennetec.sdk.rest.responces

import com.google.gson.JsonElement

/**
 * A stored record of the entity store: the entity's type and its value.
 */
class EntityStoreObject(val type: String? = null, val value: JsonElement? = null)
