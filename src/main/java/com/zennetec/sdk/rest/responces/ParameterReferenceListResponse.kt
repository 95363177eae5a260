package com.zennetec.sdk.rest.responces

import com.google.gson.annotations.SerializedName

/**
 * The items of a reference list input, as a document.
 */
data class ParameterReferenceListResponse(@SerializedName("Document") val document: Document? = null)
