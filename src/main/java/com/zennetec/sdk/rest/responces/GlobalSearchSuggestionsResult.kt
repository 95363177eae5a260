package com.zennetec.sdk.rest.responces

import com.google.gson.annotations.SerializedName
import com.zennetec.sdk.rest.models.GlobalSearchSuggestionModel

/**
 * Suggested global search terms.
 */
class GlobalSearchSuggestionsResult(@SerializedName("Suggestions") val suggestions: List<GlobalSearchSuggestionModel> = emptyList())
