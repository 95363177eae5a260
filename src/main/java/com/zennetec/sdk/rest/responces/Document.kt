package com.zennetec.sdk.rest.responces

import com.google.gson.annotations.SerializedName
import com.zennetec.sdk.rest.models.application.report.documents.FullDocumentNetworkModel

/**
 * A document as carried in reference list answers.
 */
class Document(
    @SerializedName("Id") val id: String? = null,
    @SerializedName("Content") val content: FullDocumentNetworkModel.Content? = null
)
