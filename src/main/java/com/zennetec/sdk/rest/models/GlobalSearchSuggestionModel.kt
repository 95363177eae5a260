package com.zennetec.sdk.rest.models

import com.google.gson.annotations.SerializedName

/**
 * A suggested global search term.
 */
data class GlobalSearchSuggestionModel(@SerializedName("Name") val name: String? = null)
