package com.zennetec.sdk.rest.responces

import com.google.gson.annotations.SerializedName
import com.zennetec.sdk.rest.models.application.report.documents.FullDocumentNetworkModel
import com.zennetec.sdk.rest.models.application.report.documents.filters.ServerFilters

/**
 * A document filtered on the server, with the filters it now offers.
 */
class SGFilterResponse(
    @SerializedName("Content") val content: FullDocumentNetworkModel.Content? = null,
    @SerializedName("ServerFilters") val serverFilters: ServerFilters? = null
)
