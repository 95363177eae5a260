package com.zennetec.sdk.rest.bodies

import com.google.gson.annotations.SerializedName
import com.zennetec.sdk.rest.models.general.Redirection

/**
 * The redirections whose documents are fetched ahead of time.
 */
class PrefetchDocumentRedirectionsBody(@SerializedName("Redirections") val redirections: List<Redirection> = emptyList())
