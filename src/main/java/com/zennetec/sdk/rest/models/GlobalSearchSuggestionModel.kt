package com.zennetec.sdk.rest.models

import com.google.gson.annotations.SerializedName

/**
 * A suggested global search term.
 */
data class GlobalSearchSuggestionModel(
    @SerializedName("Name") val name: String? = null,
    @SerializedName("Values") val values: List<GlobalSearchSuggestionValue>? = null
)

/**
 * One term of a suggestion, with its type.
 */
data class GlobalSearchSuggestionValue(
    @SerializedName("Term") val term: String? = null,
    @SerializedName("Type") val type: String? = null
)
