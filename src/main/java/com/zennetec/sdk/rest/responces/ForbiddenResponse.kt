package com.zennetec.sdk.rest.responces

import com.google.gson.annotations.SerializedName
import com.zennetec.sdk.rest.models.actions.AlertModel

/**
 * The body of a 403 answer: the alert explaining it.
 */
class ForbiddenResponse(@SerializedName("Alert") val alert: AlertModel? = null)
