package com.zennetec.sdk.rest.responces

import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName

/**
 * The items of the sections of an item-sections screen, by section id.
 */
class GetSelreVanItemsResponse(@SerializedName("ItemFeeds") val itemFeeds: Map<String, JsonElement>? = null)
