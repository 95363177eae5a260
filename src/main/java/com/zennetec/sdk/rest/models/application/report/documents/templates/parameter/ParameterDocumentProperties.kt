package com.zennetec.sdk.rest.models.application.report.documents.templates.parameter

import com.google.gson.annotations.SerializedName
import com.zennetec.sdk.rest.models.application.report.documents.FullDocumentNetworkModel
import com.zennetec.sdk.rest.models.general.Redirection

/**
 * The parameter screen an action goes through: the document itself (offline) or the redirection
 * that fetches it, and whether it comes from the screen's submit.
 */
data class ParameterDocumentProperties(
    @SerializedName("EmbeddedParameterDocument") val embeddedParameterDocument: FullDocumentNetworkModel? = null,
    @SerializedName("ParameterDocumentRedirection") val parameterDocumentRedirection: Redirection? = null,
    @SerializedName("FromSubmit") val isFromSubmit: Boolean = false
)
