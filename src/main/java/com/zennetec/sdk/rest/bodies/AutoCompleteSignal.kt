package com.zennetec.sdk.rest.bodies

import com.google.gson.annotations.SerializedName

/**
 * Tells the server which completion the user took: the search configuration and view, the typed
 * term, the suggestion and its rank in the list.
 */
class AutoCompleteSignal(
    @SerializedName("SearchConfigId") val searchConfigId: String? = null,
    @SerializedName("Term") val term: String? = null,
    @SerializedName("Suggestion") val suggestion: String? = null,
    @SerializedName("SearchViewId") val searchViewId: String? = null,
    @SerializedName("Rank") val rank: Int = 0,
    @SerializedName("ImpressionId") val impressionId: String? = null,
    @SerializedName("ItemId") val itemId: String? = null
)
