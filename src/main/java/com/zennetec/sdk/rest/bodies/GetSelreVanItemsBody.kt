package com.zennetec.sdk.rest.bodies

import com.google.gson.JsonElement
import com.google.gson.j
import d6.c

class GetSelreVanItemsBody(
    @c("Context") private val documentContext: JsonElement? = null,
    @c("SectionIds") private val sectionIds: List<String>
) {
    /**
     * Takes the context as text and turns it into a JsonElement; null stays null.
     */
    constructor(documentContext: String?, sectionIds: List<String>):
            this(documentContext?.let { j().a(it) }, sectionIds)
}
