package com.zennetec.sdk.rest.responces

import com.google.gson.annotations.SerializedName
import com.zennetec.sdk.rest.models.application.ApplicationModel

/**
 * The applications (folders of documents) the user can open.
 */
class ApplicationsResponse(@SerializedName("result") val applicationModels: List<ApplicationModel> = emptyList())
