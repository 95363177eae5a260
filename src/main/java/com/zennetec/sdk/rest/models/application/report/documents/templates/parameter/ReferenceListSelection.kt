/*
 * Represents a reference list choice whose value may pack several comma-separated entries, with
 * helpers to split, filter and test selections.
 */
package com.zennetec.sdk.rest.models.application.report.documents.templates.parameter

import com.google.gson.annotations.SerializedName

data class ReferenceListSelection(
    @SerializedName("Value")
    val value: String? = null,

    @SerializedName("DisplayValue")
    val displayValue: String? = null
) {
    /**
     * Blank pieces are dropped but keep their index, so display values stay aligned; the display
     * split is capped at the value count, so value "a,b" with display "A,B,C" gives displays "A"
     * and "B,C".
     */
    fun asMultiSelectList(): List<ReferenceListSelection> {
        val multiSelectValues: List<String> = value?.split(",") ?: listOf()
        val multiSelectDisplay: List<String>? = displayValue?.split(',', ignoreCase = false, limit = multiSelectValues.size)
        return multiSelectValues.mapIndexedNotNull { index, stringInArray ->
            if (stringInArray.isBlank()) {
                return@mapIndexedNotNull null
            }

            ReferenceListSelection(
                value = stringInArray.trim().toString(),
                displayValue = multiSelectDisplay?.getOrNull(index)?.trim()?.toString(),
            )
        }
    }
}

/**
 * Returns null for anything that is not a List; otherwise a new list keeping only
 * ReferenceListSelection elements.
 */
fun Any.asReferenceListSelectionList(): List<ReferenceListSelection>? {
    return (this as? List<*>)?.run {
        ArrayList<ReferenceListSelection>().apply {
            for (obj in this@run) {
                if (obj is ReferenceListSelection) {
                    this.add(obj)
                }
            }
        }
    }
}

fun emptyReferenceListSelection(): ReferenceListSelection = ReferenceListSelection(value = "", displayValue = "")

/**
 * Compares by data class equality, so a selection with null fields does not count as empty.
 */
fun ReferenceListSelection?.isNullOrEmpty() = this == null || this == emptyReferenceListSelection()
