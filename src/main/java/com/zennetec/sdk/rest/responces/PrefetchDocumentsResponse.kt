package com.zennetec.sdk.rest.responces

import com.google.gson.annotations.SerializedName
import com.zennetec.sdk.rest.models.application.report.documents.FullDocumentNetworkModel

/**
 * Documents fetched ahead of time, by redirection.
 */
class PrefetchDocumentsResponse(@SerializedName("Documents") val documents: List<FullDocumentNetworkModel> = emptyList())
