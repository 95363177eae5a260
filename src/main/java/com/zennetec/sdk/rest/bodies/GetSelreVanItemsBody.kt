/*
 * Request body that pairs an optional JSON context with a list of section ids.
 */
package com.zennetec.sdk.rest.bodies

import com.google.gson.JsonElement
import com.google.gson.JsonParser
import com.google.gson.annotations.SerializedName

class GetSelreVanItemsBody(
    @SerializedName("Context") private val documentContext: JsonElement? = null,
    @SerializedName("SectionIds") private val sectionIds: List<String>
) {
    /**
     * Parses a JSON text context into a tree first. A null string gives a null context, and
     * malformed text makes the parser throw.
     */
    constructor(documentContext: String?, sectionIds: List<String>):
            this(documentContext?.let { JsonParser().parse(it) }, sectionIds)
}
