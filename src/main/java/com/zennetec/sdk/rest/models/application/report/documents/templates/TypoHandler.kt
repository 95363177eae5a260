package com.zennetec.sdk.rest.models.application.report.documents.templates

import com.google.gson.annotations.SerializedName

/**
 * A search query the server corrected, and the query as typed.
 */
class TypoHandler(
    @SerializedName("CorrectedQuery") val correctedQuery: String? = null,
    @SerializedName("OriginalQuery") val originalQuery: String? = null
)
