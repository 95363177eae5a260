package com.zennetec.sdk.rest.responces

import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName

/**
 * The feed of an applet launcher: the updated items of its sections, by section id.
 */
class AlpFeeds(@SerializedName("Feeds") val feeds: Map<String, JsonElement>? = null) {
    /**
     * A copy with the feeds of other replaced by its own.
     */
    fun update(other: AlpFeeds?): AlpFeeds = AlpFeeds(feeds.orEmpty() + other?.feeds.orEmpty())
}
