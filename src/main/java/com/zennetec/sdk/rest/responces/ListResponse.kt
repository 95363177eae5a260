package com.zennetec.sdk.rest.responces

import com.google.gson.annotations.SerializedName
import com.zennetec.sdk.rest.models.application.report.params.ParamList

/**
 * One page of a param list.
 */
class ListResponse(@SerializedName("result") val result: ParamList? = null)
