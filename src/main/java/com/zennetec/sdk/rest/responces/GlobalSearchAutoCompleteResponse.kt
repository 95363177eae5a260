package com.zennetec.sdk.rest.responces

import com.google.gson.annotations.SerializedName
import com.zennetec.sdk.rest.models.GlobalSearchSuggestionModel

/**
 * Completions for the text typed into global search.
 */
data class GlobalSearchAutoCompleteResponse(
    @SerializedName("Suggestions") val suggestions: List<GlobalSearchSuggestionModel> = emptyList(),
    @SerializedName("EnteredText") val enteredText: String? = null
)
