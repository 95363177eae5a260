package com.zennetec.sdk.rest.responces

import com.google.gson.annotations.SerializedName
import com.zennetec.sdk.rest.models.general.Redirection

/**
 * Where a deep link leads.
 */
class RedirectionResponse(@SerializedName("Redirection") val redirection: Redirection? = null)
